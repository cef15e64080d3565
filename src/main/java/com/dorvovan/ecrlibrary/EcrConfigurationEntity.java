/*
 * Holds the connection settings that EcrServiceApi serializes with Gson into JSON and hands to the
 * ECR service, so each public field name becomes a JSON key.
 */
package com.dorvovan.ecrlibrary;

public class EcrConfigurationEntity {
    /**
     * 0:配置成通过通信串口接收请求报文并通过同一串口发送请求报文； 1:配置成通过 TCP 连接接收请求报文并通过同一
     * 个连接发送响应报文。
     * */
    public int configType;
    /**
     * EcrServiceApi compares this with EcrCommuniTypeEnum.ECR_TYPE_INNER_APK's name, and a match
     * skips service binding entirely.
     */
    public String ecrTypeEnum;
    //protocol version
    public String protocolVersion;
    //protocol
    public String ecrProtocolEnum;
    public int ecrComPort;
    public int ecrSocketPort;
    public String ip;
    //default 115200
    public int bautRate = 115200;
    //default 8
    public int dataBits = 8;
    //default 1
    public int stopBits = 1;
    //default None
    public char parity = 'n';
    //netTimeout
    public int timeOut;
    //default true
    public boolean supportReConnect = true;
    //default 5000
    public long heartBeatTimeMs = 5000;
    //syslog.0=disable;1=debug;2=info;3=warn;4=error;5=all;6=all with cmd
    public int logLevel = LogLevel.INFO.ordinal();
}
