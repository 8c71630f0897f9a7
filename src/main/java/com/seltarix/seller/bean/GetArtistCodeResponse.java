package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * 用于查看邀请码
 */

public class GetArtistCodeResponse extends BaseResult {

    //{"Code": 200, "Msg": "success", "Data": {"artistcode": 384}}
}
