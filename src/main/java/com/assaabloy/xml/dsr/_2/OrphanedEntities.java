/*
 * Binds a list of entity id strings together with one EntityType, and marshals the fields in the
 * listed propOrder.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orphanedEntities", propOrder = {
    "entityIds",
    "entityType"
})
public class OrphanedEntities {

    // nillable lets single list entries be written as xsi:nil elements, so null ids are kept
    // through a round trip instead of being dropped.
    @XmlElement(nillable = true)
    protected List<String> entityIds;
    protected EntityType entityType;

    // There is no setter, so callers add to or clear the returned live list. The list is created
    // empty on first access, so the result is never null.
    public List<String> getEntityIds() {
        if (entityIds == null) {
            entityIds = new ArrayList<String>();
        }
        return this.entityIds;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType value) {
        this.entityType = value;
    }

}
