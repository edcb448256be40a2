/*
 * Reads the arguments of a metadata annotation into a shared MetadataHeader, one visitor callback
 * per argument. Scalar arguments come through visit and are written straight onto the header.
 * Array arguments go through visitArray, which returns a StringCollector subtype that gathers the
 * strings itself and is given this visitor. The kind set at construction decides which argument
 * names are recognised. Unrecognised names, enum arguments, class literals and nested annotations
 * are skipped, so the header keeps its previous values for them.
 */
package metadata;

import hj.AnnotationArgumentVisitor;
import hj.AnnotationArrayArgumentVisitor;

public final class MetadataVisitor implements AnnotationArgumentVisitor {
    // 0 reads the k/mv/xs/xi/pn/d1/d2 arguments, any other kind the version/multifileClassName/data/filePartClassNames/strings ones
    public int kind = 0;
    public final MetadataHeader header;

    /**
     * kind is stored as given. Every method switches on 0 against anything else, so any non-zero
     * value, not just 1, selects the long-name argument set.
     */
    public MetadataVisitor(MetadataHeader metadataHeader, int i) {
        this.kind = i;
        this.header = metadataHeader;
    }

    /**
     * Folds i into 0 or 1. A value of 1 stays 1, and every other value, for example 5 or 0,
     * becomes 0.
     */
    public MetadataVisitor(MetadataHeader metadataHeader, int i, int unusedFlag) {
        this(metadataHeader, i != 1 ? 0 : 1);
    }

    @Override
    public final void visitEnd() {
    }

    @Override
    public final void visitEnum(oj.Name name, oj.ClassId classId, oj.Name entryName) {
        // No case exists, so enum arguments are ignored for every kind.
        switch (this.kind) {
        }
    }

    @Override
    public final AnnotationArgumentVisitor visitAnnotation(oj.ClassId classId, oj.Name name) {
        // Returning null declines nested annotation arguments for every kind, so their contents
        // are never visited.
        switch (this.kind) {
            default:
                return null;
        }
    }

    @Override
    public final void visitClassLiteral(oj.Name name, tj.ClassLiteralValue value) {
        // No case exists, so class-literal arguments are ignored for every kind.
        switch (this.kind) {
        }
    }

    @Override
    public final AnnotationArrayArgumentVisitor visitArray(oj.Name name) {
        int i = this.kind;
        StringCollector stringCollector = null;
        switch (i) {
            // Here i is 0, so each inner switch takes its case 0 and builds a
            // MetadataArrayCollector. d1 gets index 0 and d2 gets index 1. Any other name leaves
            // stringCollector null, so the caller gets no array visitor for it.
            case 0: {
                String asString = name.asString();
                if ("d1".equals(asString)) {
                    switch (i) {
                        case 0:
                            stringCollector = new MetadataArrayCollector(this, 0);
                            break;
                        default:
                            stringCollector = new LegacyArrayCollector(this, 0);
                            break;
                    }
                } else if ("d2".equals(asString)) {
                    switch (i) {
                        case 0:
                            stringCollector = new MetadataArrayCollector(this, 1);
                            break;
                        default:
                            stringCollector = new LegacyArrayCollector(this, 1);
                            break;
                    }
                }
                return stringCollector;
            }
            // Here i is non-zero, so each inner switch takes its default and builds a
            // LegacyArrayCollector. data and filePartClassNames share index 0, strings gets index
            // 1, and any other name returns null.
            default: {
                String asString = name.asString();
                if (!"data".equals(asString) && !"filePartClassNames".equals(asString)) {
                    if ("strings".equals(asString)) {
                        switch (i) {
                            case 0:
                                stringCollector = new MetadataArrayCollector(this, 1);
                                break;
                            default:
                                stringCollector = new LegacyArrayCollector(this, 1);
                                break;
                        }
                    }
                } else {
                    switch (i) {
                        case 0:
                            stringCollector = new MetadataArrayCollector(this, 0);
                            break;
                        default:
                            stringCollector = new LegacyArrayCollector(this, 0);
                            break;
                    }
                }
                return stringCollector;
            }
        }
    }

    @Override
    public final void visit(Object value, oj.Name name) {
        int i = this.kind;
        MetadataHeader metadataHeader = this.header;
        switch (i) {
            case 0:
                String asString = name.asString();
                // k is read only when it is an Integer. Any other value type leaves header.kind as
                // it was.
                if ("k".equals(asString)) {
                    if (value instanceof Integer) {
                        int intValue = ((Integer) value).intValue();
                        // An id missing from byId falls back to UNKNOWN, so this branch never sets
                        // header.kind to null.
                        MetadataKind metadataKind = (MetadataKind) MetadataKind.byId.get(intValue);
                        if (metadataKind == null) {
                            metadataKind = MetadataKind.UNKNOWN;
                        }
                        metadataHeader.kind = metadataKind;
                        return;
                    }
                    return;
                } else if ("mv".equals(asString)) {
                    if (value instanceof int[]) {
                        // The array is stored as given, with no length check.
                        metadataHeader.version = (int[]) value;
                        return;
                    }
                    return;
                } else if ("xs".equals(asString)) {
                    if (value instanceof String) {
                        metadataHeader.stringValue = (String) value;
                        return;
                    }
                    return;
                } else if ("xi".equals(asString)) {
                    if (value instanceof Integer) {
                        metadataHeader.extraInt = (Integer) value;
                        return;
                    }
                    return;
                } else if ("pn".equals(asString) && (value instanceof String)) {
                    metadataHeader.packageName = (String) value;
                    return;
                } else {
                    return;
                }
            default:
                String asString2 = name.asString();
                // Only version and multifileClassName are read here. data, filePartClassNames and
                // strings arrive through visitArray instead.
                if ("version".equals(asString2)) {
                    if (value instanceof int[]) {
                        metadataHeader.version = (int[]) value;
                        return;
                    }
                    return;
                } else if ("multifileClassName".equals(asString2)) {
                    // Unlike xs, a value that is not a String clears stringValue to null instead
                    // of leaving it unchanged.
                    metadataHeader.stringValue = value instanceof String ? (String) value : null;
                    return;
                } else {
                    return;
                }
        }
    }
}
