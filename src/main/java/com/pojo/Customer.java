package com.pojo;

/**
 * Named only in mapper and service signatures; nothing reads its members yet.
 */
public class Customer {
}
