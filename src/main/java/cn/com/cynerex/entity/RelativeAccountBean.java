/*
 * Plain bean for one account entry: a bound flag, bind type, int icon value, type name and page
 * name, each with a getter and setter and no validation.
 */
package cn.com.cynerex.entity;

public class RelativeAccountBean {
    /**
     * Read through isBind() and written through setBind, the usual bean naming for a boolean;
     * defaults to false.
     */
    private boolean isBind;
    private String bindType;
    private int accountIcon;
    private String accountTypeName;
    private String pageName;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public int getAccountIcon() {
        return accountIcon;
    }

    public void setAccountIcon(int accountIcon) {
        this.accountIcon = accountIcon;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
