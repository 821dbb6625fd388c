/*
 * Request methods for the HTTP layer; only GET and POST lack @Deprecated, while the other five
 * carry it.
 */
package com.welrafen.yrt.myhttp;

public enum HttpMethod {

    /**
     * GET方式
     */
    GET,

    /**
     * POST方式
     */
    POST,

    /**
     * HEAD方式
     */
    @Deprecated
    HEAD,

    /**
     * OPTIONS方式
     */
    @Deprecated
    OPTIONS,

    /**
     * PUT方式
     */
    @Deprecated
    PUT,

    /**
     * DELETE方式
     */
    @Deprecated
    DELETE,

    /**
     * TARCE方式
     */
    @Deprecated
    TARCE

}
