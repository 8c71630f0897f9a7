/*
 * Response whose Data is an untyped list, empty in the sample payload.
 */
package com.seltarix.seller.bean;

import com.seltarix.seller.net.BaseResult;

import java.util.List;

public class CashWithdrawalResponse extends BaseResult {

    /**
     * Data : []
     */

    public List<?> Data;

}
