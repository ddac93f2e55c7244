/*
 * Chooses and builds a schema for a message class from the info that a pluggable ClassFilter
 * returns. The choice depends on whether the info reports isPrimitive, whether the class extends
 * GeneratedMessage, which picks the full or the lite helpers, and on isProto2. Schemas for which
 * isProto2 is false get a null extension schema. The default filter is found by reflection, with a
 * fallback.
 */
package unnamed;

public final class ManifestSchemaFactory implements Schema {

  public ManifestSchemaFactory() {
    // Wraps the default factory in a CompositeMessageInfoFactory together with the empty extension
    // registry.
    this(new CompositeMessageInfoFactory(ExtensionRegistryLite.getEmptyRegistry(),
        getDefaultFactory()));
  }

  public ManifestSchemaFactory(ClassFilter messageInfoFactory) {
    Checks.checkNotNull(messageInfoFactory, "messageInfoFactory");
    this.messageInfoFactory = messageInfoFactory;
  }

  /**
   * Creates a schema for the given message type.
   */
  @Override
  public <T> TypedSchema<T> createSchema(Class<T> messageType) {
    MessageSchemaUtil.checkMessageClass(messageType);
    ValueHolder messageInfo = messageInfoFactory.getAdapter(messageType);
    // Info that reports isPrimitive skips MessageSchema and builds a FieldSchemas schema from its
    // element, picking the full or lite helpers by class.
    if (messageInfo.isPrimitive()) {
      if (GeneratedMessage.class.isAssignableFrom(messageType)) {
        return FieldSchemas.newSchema(
            MessageSchemaUtil.getFullSchema(),
            ExtensionSchemas.getFullSchema(),
            messageInfo.getElement());
      } else {
        return FieldSchemas.newSchema(
            MessageSchemaUtil.getLiteSchema(),
            ExtensionSchemas.getLiteSchema(),
            messageInfo.getElement());
      }
    }

    if (GeneratedMessage.class.isAssignableFrom(messageType)) {
      // Both full branches share accessors and map factory; only the extension schema differs, and
      // it is null when isProto2 is false.
      if (isProto2(messageInfo)) {
        return MessageSchema.newSchema(
            messageInfo,
            FieldAccessors.getFullAccessors(),
            FieldAccessor.getFullAccessor(),
            MessageSchemaUtil.getFullSchema(),
            ExtensionSchemas.getFullSchema(),
            MapFieldFactory.getFullMapFactory());
      } else {
        return MessageSchema.newSchema(
            messageInfo,
            FieldAccessors.getFullAccessors(),
            FieldAccessor.getFullAccessor(),
            MessageSchemaUtil.getFullSchema(),
            null,
            MapFieldFactory.getFullMapFactory());
      }
    } else {
      if (isProto2(messageInfo)) {
        return MessageSchema.newSchema(
            messageInfo,
            FieldAccessors.getLiteAccessors(),
            FieldAccessor.getLiteAccessor(),
            MessageSchemaUtil.getLiteSchema(),
            ExtensionSchemas.getLiteSchema(),
            MapFieldFactory.getLiteMapFactory());
      } else {
        // The lite branch with isProto2 false is the only one that passes getUnknownFieldSchema in
        // place of getLiteSchema.
        return MessageSchema.newSchema(
            messageInfo,
            FieldAccessors.getLiteAccessors(),
            FieldAccessor.getLiteAccessor(),
            MessageSchemaUtil.getUnknownFieldSchema(),
            null,
            MapFieldFactory.getLiteMapFactory());
      }
    }
  }

  /**
   * True only when messageInfo.size() returns 1.
   */
  public static boolean isProto2(ValueHolder messageInfo) {
    int syntax = messageInfo.size();
    int proto2 = SyntaxConstants.PROTO2;
    return syntax == 1;
  }

  public static final ClassFilter DEFAULT_FACTORY = new UnsupportedMessageInfoFactory();

  public static ClassFilter getDefaultFactory() {
    // Falls back to DEFAULT_FACTORY when the descriptor-based factory cannot be loaded.
    try {
      // The catch takes any exception from the lookup or the reflective call, not only a missing
      // class.
      return (ClassFilter) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
          .getDeclaredMethod("getInstance").invoke(null);
    } catch (Exception e) {
      return DEFAULT_FACTORY;
    }
  }

  public final ClassFilter messageInfoFactory;
}
