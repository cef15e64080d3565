/*
 * Holds one communication type whose name, when matched against a config's ecrTypeEnum, selects
 * app-to-app mode.
 */
package com.dorvovan.ecrlibrary;

public enum EcrCommuniTypeEnum {
    ECR_TYPE_INNER_APK("ECR_TYPE_INNER_APK");

    private final String name;

    EcrCommuniTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
