package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for LocalDate complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="LocalDate">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="year" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="month" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="dayOfMonth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalDate", propOrder = {
        "year",
        "month",
        "dayOfMonth"
})
public class LocalDate {

    // The element is qualified with the dsr/2.0 namespace, so changing or dropping the namespace
    // would break matching on unmarshal. It is required, and an int defaults to 0.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int year;
    // The range is not enforced here. Any int is accepted and sent, 0 included when left unset.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int month;
    // Not checked against month or year, so a combination such as month 2 with dayOfMonth 31
    // passes through unchanged.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int dayOfMonth;

    /**
     * Gets the value of the year property.
     * 
     */
    public int getYear() {
        return year;
    }

    /**
     * Sets the value of the year property.
     * 
     */
    public void setYear(int value) {
        // Accepts any int with no range checks.
        this.year = value;
    }

    /**
     * Gets the value of the month property.
     * 
     */
    public int getMonth() {
        return month;
    }

    /**
     * Sets the value of the month property.
     * 
     */
    public void setMonth(int value) {
        // Accepts any int and does no validation.
        this.month = value;
    }

    /**
     * Gets the value of the dayOfMonth property.
     * 
     */
    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * Sets the value of the dayOfMonth property.
     * 
     */
    public void setDayOfMonth(int value) {
        // Accepts any int, with no check against year or month.
        this.dayOfMonth = value;
    }

}
