package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * 分组管理中的编辑分组名称 || 新增分组
 */

public class GroupDeleteAddResponse extends BaseResult {

}
