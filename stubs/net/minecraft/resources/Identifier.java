// Stand-in for Minecraft's identifier: a namespace and a path, written "namespace:path".
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /**
     * Text without a colon throws here. Minecraft's parse defaults the namespace to minecraft.
     */
    public static Identifier parse(String text) {
        String[] parts = text.split(":", 2);
        return new Identifier(parts[0], parts[1]);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
