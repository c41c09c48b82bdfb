/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms.common.ApiException, served by no registry): a failed HMS call
 * and its status code.
 */
package com.huawei.hms.common

class ApiException(val statusCode: Int, message: String?) : Exception(message)
