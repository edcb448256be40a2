package dl;

import java.util.ArrayList;

import bl.SerialDescriptor;

/**
 * kotlinx-serialization's PluginGeneratedSerialDescriptor: the class's serial name and its element
 * names in declaration order.
 */
public final class PluginGeneratedSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final GeneratedSerializer serializer;
    public final ArrayList elementNames;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer serializer, int elementsCount) {
        this.serialName = serialName;
        this.serializer = serializer;
        this.elementNames = new ArrayList(elementsCount);
    }

    /** Adds the next element (addElement). */
    public void j(String name, boolean isOptional) {
        elementNames.add(name);
    }
}
