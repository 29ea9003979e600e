/*
 * Declares an empty event type with no fields, so an instance carries only its class.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class RegisterEvent {

}
