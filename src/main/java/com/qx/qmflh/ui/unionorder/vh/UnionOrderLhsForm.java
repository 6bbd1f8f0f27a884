/*
 * Serializable model of one sku's form in a union order: the sku id and name, a follow-change flag
 * and the list of parameter fields. UnionOrderLhsFormViewBinder builds one field view per entry in
 * skuParams. The presenter sends a list of these forms as skuList when it creates the order.
 */
package com.qx.qmflh.ui.unionorder.vh;

import java.io.Serializable;
import java.util.List;

public class UnionOrderLhsForm implements Serializable {

    private int isFollowChange;
    private String name;
    private int skuId;
    private List<UnionLhsData> skuParams;

    public int getIsFollowChange() {
        return isFollowChange;
    }

    public String getName() {
        return name;
    }

    public int getSkuId() {
        return skuId;
    }

    public List<UnionLhsData> getSkuParams() {
        return skuParams;
    }

    public void setIsFollowChange(int isFollowChange) {
        this.isFollowChange = isFollowChange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuParams(List<UnionLhsData> skuParams) {
        this.skuParams = skuParams;
    }


    /**
     * One form field. controlType selects its behaviour, and for select and radio fields kv holds
     * a JSON object whose entries become the dialog options.
     */
    public static class UnionLhsData implements Serializable {
        public String key;
        public String kv;
        public String controlType;
        public String paramName;
        public int required;
        public int skuId;
        public int followChange;
        public String value;

        public UnionLhsData(String controlType, String paramName, int required) {
            this.controlType = controlType;
            this.paramName = paramName;
            this.required = required;
        }

        public UnionLhsData() {
        }

    }
}
