package com.belnevio

/**
 * Version info of one InMobile module, loaded through java.util.ServiceLoader so the SDK can check
 * at start that every module matches the runtime module.
 */
interface InMobileVersionInfoService {
    val runtimeVersionInfo: InMobileVersionInfo
}
