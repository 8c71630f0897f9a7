/*
 * Holds a bank name, createBank and a card number, each set through a setter; each getter turns a
 * null field into an empty string, so callers never receive null.
 */
package com.seltarix.seller.mine.event;

/**
 * 描述：绑定成功更新界面
 */

public class BindCardEvent {
    private String bankName;
    private String createBank;
    private String cardNo;

    public String getBankName() {
        // A field that was never set, or was set to null, reads as empty text here.
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreateBank() {
        return createBank == null ? "" : createBank;
    }

    public void setCreateBank(String createBank) {
        this.createBank = createBank;
    }

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
