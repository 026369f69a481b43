/*
 * Declares a service interface with no methods; AtomicityServiceImpl implements it as a type.
 */
package com.service;

public interface AtomicityService {

}
