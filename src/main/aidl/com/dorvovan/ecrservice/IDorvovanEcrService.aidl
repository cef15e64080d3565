package com.dorvovan.ecrservice;

import com.dorvovan.ecrservice.OnEcrTransRequest;

interface IDorvovanEcrService {
    void enableEcrService(String config, OnEcrTransRequest listener);
    int disableEcrService();
    void paymentRespMessage2Ecr(String payResponse);
}
