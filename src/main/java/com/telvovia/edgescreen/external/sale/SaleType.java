/*
 * Lists the kinds of sale, each with a fixed integer code used to look it up, and supplies display
 * title and message strings for the ones that are offered.
 */
package com.telvovia.edgescreen.external.sale;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public enum SaleType {
    NONE(-1),
    IN_APP_PURCHASE(0),
    PREMIUM(1),
    FIRST_SALE(2), // First sale sku : sku_premium_first_sale
    BIG_SALE(3), // Big sale sku : sku_premium_big_sale
    PRO_SALE(4);

    private final int code;

    SaleType(int code) {
        this.code = code;
    }

    /**
     * Linear search over all values; an unknown code such as 7 gives NONE rather than null.
     */
    public static SaleType fromCode(int code) {
        for (SaleType sale : SaleType.values()) {
            if (sale.getCode() == code) {
                return sale;
            }
        }

        return NONE;
    }

    /**
     * FIRST_SALE, BIG_SALE and PREMIUM share one message; NONE and PRO_SALE return null, so
     * callers must handle that.
     */
    public static String getMessage(SaleType type) {
        switch (type) {
            case IN_APP_PURCHASE:
                return AppUtils.getString(R.string.shopping_title_iap);
            case FIRST_SALE:
                return AppUtils.getString(R.string.purchase_message_lifetime);
            case BIG_SALE:
                return AppUtils.getString(R.string.purchase_message_lifetime);
            case PREMIUM:
                return AppUtils.getString(R.string.purchase_message_lifetime);
        }

        return null;
    }

    /**
     * Same null cases as getMessage(); FIRST_SALE, BIG_SALE and PREMIUM each get their own title.
     */
    public static String getTitle(SaleType type) {
        switch (type) {
            case IN_APP_PURCHASE:
                return AppUtils.getString(R.string.shopping_title_iap);
            case FIRST_SALE:
                return AppUtils.getString(R.string.purchase_title_first_sale);
            case BIG_SALE:
                return AppUtils.getString(R.string.purchase_title_big_sale);
            case PREMIUM:
                return AppUtils.getString(R.string.purchase_title_lifetime);
        }

        return null;
    }

    public int getCode() {
        return code;
    }
}
