package com.garlalor.stringcompress;

/**
 * Automatically generated file. DO NOT MODIFY.
 */
public final class R {

  private R() {}
}
