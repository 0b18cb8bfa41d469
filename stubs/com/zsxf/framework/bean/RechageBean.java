// Stand-in for the maker's SDK RechageBean (not served): one member product of RequestGetProductInfo.
package com.zsxf.framework.bean;

public class RechageBean {
    private Long productId;
    private String name;
    private String productCode;
    private Integer productType;
    /** Member days the product gives. */
    private Integer productValue;
    private double price;
    private double salePrice;
    /** 1 = auto-renewing product. */
    private Integer signType;
    private String singleAmount;
    private String itemSelect;

    public Long getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getProductCode() {
        return productCode;
    }

    public Integer getProductType() {
        return productType;
    }

    public Integer getProductValue() {
        return productValue;
    }

    public double getPrice() {
        return price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public Integer getSignType() {
        return signType;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public String getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(String itemSelect) {
        this.itemSelect = itemSelect;
    }
}
