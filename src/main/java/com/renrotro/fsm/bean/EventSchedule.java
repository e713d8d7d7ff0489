/*
 * Has no members at all, so instances differ only by their type.
 */
package com.renrotro.fsm.bean;

public class EventSchedule {
}
