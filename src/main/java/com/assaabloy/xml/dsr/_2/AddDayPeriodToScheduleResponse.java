/*
 * Empty JAXB type for the addDayPeriodToSchedule reply; it has no fields, so it marshals to an
 * empty element.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addDayPeriodToScheduleResponse")
public class AddDayPeriodToScheduleResponse {
}
