/*
 * Declares an empty service interface that names a type without requiring methods.
 */
package com.service;

public interface QueryAccountService {

}
