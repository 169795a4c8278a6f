/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the type of a
 * UPnP service (namespace, type name, version). It converts to jUPnP's ServiceType, which does the
 * matching when a device is searched for a service.
 */
package org.fourthline.cling.model.types;

public class ServiceType {

    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type) {
        this(namespace, type, 1);
    }

    public ServiceType(String namespace, String type, int version) {
        if (namespace == null || type == null) {
            throw new IllegalArgumentException("Service type needs a namespace and a type name");
        }
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /** The jUPnP type this one stands for. */
    public org.jupnp.model.types.ServiceType toJupnp() {
        return new org.jupnp.model.types.ServiceType(namespace, type, version);
    }

    /** Converts a jUPnP service type, or returns null for null. */
    public static ServiceType from(org.jupnp.model.types.ServiceType t) {
        if (t == null) {
            return null;
        }
        if (t instanceof org.jupnp.model.types.UDAServiceType) {
            return new UDAServiceType(t.getType(), t.getVersion());
        }
        return new ServiceType(t.getNamespace(), t.getType(), t.getVersion());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceType)) {
            return false;
        }
        ServiceType that = (ServiceType) o;
        return version == that.version && namespace.equals(that.namespace) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return (namespace.hashCode() * 31 + type.hashCode()) * 31 + version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
