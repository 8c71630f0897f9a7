package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

/**
 * Description: 个人资料维护保存的实体类.
 */
//{"Code": 200, "Msg": "success", "Data": []}
public class GetIndividualInfoResponse extends BaseResult {
    // 这个类没有要解析的值.
}
