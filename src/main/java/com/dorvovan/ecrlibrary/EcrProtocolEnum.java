/*
 * Names the ECR protocols; each constant's name string equals its identifier, for
 * EcrConfigurationEntity.ecrProtocolEnum.
 */
package com.dorvovan.ecrlibrary;

public enum  EcrProtocolEnum {
    ECR_PROTOCOL_MDB("ECR_PROTOCOL_MDB"),
    ECR_PROTOCOL_STANDARD("ECR_PROTOCOL_STANDARD"),
    ECR_PROTOCOL_RFU("ECR_PROTOCOL_RFU");

    private final String name;

    EcrProtocolEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
