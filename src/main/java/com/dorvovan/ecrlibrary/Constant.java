/*
 * Gathers the string status codes passed to EcrListener and EcrConnectListener callbacks.
 * Transaction results use 000, -1 and the 40x range, and service-binding states use the 10x to 11x
 * range. Callers compare them by string equality, as in code.equals(SUCCESS).
 */
package com.dorvovan.ecrlibrary;

public class  Constant {
    /**每次交易请求返回码*/
    /**交易成功*/
    public static final String SUCCESS = "000";
    /**交易失败*/
    public static final String FAIL = "-1";
    /**取消交易*/
    public static final String CANCEL_TRANSACTION = "401";
    /**当前功能不支持*/
    public static final String TRANSACTION_NOT_SUPPORTED = "402";
    /**数据格式错误*/
    public static final String DATA_FORMAT_ERROR = "403";
    /**请求交易查询无记录*/
    public static final String TRANSACTION_RECORD_NOT_FOUND = "404";
    /**网络错误*/
    public static final String NETWORK_ERROR = "405";
    /**交易被拒绝*/
    public static final String TRANSACTION_FAILED = "406";
    /**其他错误*/
    public static final String OTHER_ERRORS = "407";


    /**服务相关状态码*/
    /**需要安装nexgo的pos支付协议app*/
    public static final String SERVICE_NOT_INSTALLED = "101";
    /**绑定服务失败*/
    public static final String BINDING_EXCEPTION = "109";
    /**服务未绑定*/
    public static final String SERVICE_IS_NOT_BOUND = "111";
    /**服务正在处理中，需结束当前操作才能操作其他指令*/
    public static final String SERVICE_IS_PROCESSING = "112";



    /**
     * Standalone entry point that parses the same signed, zero-padded string with parseInt and
     * with valueOf and prints both results. Leading zeros are accepted, so each call yields -9109.
     */
    public static void main(String[] args) {
        String testStr = "-009109";
        int parseInt = Integer.parseInt(testStr);
        int valueOf = Integer.valueOf(testStr);
        System.out.println("parseInt="+parseInt);
        System.out.println("parseInt="+valueOf);
    }
}
