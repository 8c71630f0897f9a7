package com.seltarix.seller.net;

/**
 * 描述: 用来判断使用OK的是Activity还是Fragment
 */
public interface OKTag {}
