/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: one sort key of a
 * Browse request, e.g. new SortCriterion(true, "dc:title") for "+dc:title", mapped to jUPnP's
 * SortCriterion.
 */
package org.fourthline.cling.support.model;

public class SortCriterion {

    private final boolean ascending;
    private final String propertyName;

    public SortCriterion(boolean ascending, String propertyName) {
        this.ascending = ascending;
        this.propertyName = propertyName;
    }

    public boolean isAscending() {
        return ascending;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public org.jupnp.support.model.SortCriterion toJupnp() {
        return new org.jupnp.support.model.SortCriterion(ascending, propertyName);
    }

    /** Converts the criteria for jUPnP; null stays null, null entries are left out. */
    public static org.jupnp.support.model.SortCriterion[] toJupnp(SortCriterion... criteria) {
        if (criteria == null) {
            return null;
        }
        java.util.List<org.jupnp.support.model.SortCriterion> list = new java.util.ArrayList<>();
        for (SortCriterion c : criteria) {
            if (c != null) {
                list.add(c.toJupnp());
            }
        }
        return list.toArray(new org.jupnp.support.model.SortCriterion[0]);
    }

    @Override
    public String toString() {
        return (ascending ? "+" : "-") + propertyName;
    }
}
