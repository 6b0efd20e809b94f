/*
 * Holds one NewTaskBean by reference, which the setter can replace.
 */
package com.dorlatra.banliao.bean;

public class ChestBinderBean {
    private NewTaskBean bean;

    public ChestBinderBean(NewTaskBean bean) {
        this.bean = bean;
    }

    public NewTaskBean getBean() {
        return bean;
    }

    public void setBean(NewTaskBean bean) {
        this.bean = bean;
    }
}
