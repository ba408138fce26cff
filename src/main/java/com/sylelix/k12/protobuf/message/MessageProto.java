/*
 * Builds the protobuf file descriptor for the message package when the class initializes, and
 * keeps a descriptor and a field accessor table for each of its four message types. The static
 * block hands the serialized data to the library together with the society and file descriptors.
 * Once everything is parsed and linked, the library calls the assigner. The assigner stores the
 * root and then fills each pair by index 0 to 3, so all static descriptor fields are null until
 * that callback returns.
 */
package com.sylelix.k12.protobuf.message;

public final class MessageProto {
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Package-private static pairs, each one written inside the assigner and read by code in the
   * same package.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_message_PChat_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_message_PChat_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_message_PChatMember_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_message_PChatMember_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_message_PChatMessage_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_message_PChatMessage_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_message_PChatAck_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_message_PChatAck_fieldAccessorTable;
  /**
   * For outside callers, class initialization has already run by the time this returns, so the
   * result is the built descriptor.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor as concatenated literals. The library joins them into a single
    // byte string before parsing, so splitting points do not matter but order and content do.
    java.lang.String[] descriptorData = {
      "\n\022MessageProto.proto\022\007message\032\022SocietyPr" +
      "oto.proto\032\017FileProto.proto\"\352\002\n\005PChat\022\n\n\002" +
      "id\030\001 \001(\003\022\r\n\005title\030\002 \001(\t\022\020\n\010createAt\030\003 \001(" +
      "\003\022\024\n\014totalMessage\030\004 \001(\005\022\020\n\010updateAt\030\005 \001(" +
      "\003\022\016\n\006hashid\030\006 \001(\t\022\021\n\ttotalUser\030\007 \001(\005\022\024\n\f" +
      "createUserId\030\010 \001(\003\022\017\n\007ifGroup\030\t \001(\005\022\016\n\006ki" +
      "ndId\030\n \001(\005\022\020\n\010objectId\030\013 \001(\003\022\022\n\nobjectKi" +
      "nd\030\014 \001(\005\022\027\n\017latestMessageId\030\r \001(\003\022\020\n\010ic" +
      "onName\030\016 \001(\t\022\020\n\010subTitle\030\017 \001(\t\022-\n\016latest" +
      "Messages\030\020 \003(\0132\025.message.PChatMessage\022 \n" +
      "\006person\030\021 \001(\0132\020.society.PPerson\"\272\001\n\013PCha" +
      "tMember\022\n\n\002id\030\001 \001(\003\022\016\n\006chatId\030\002 \001(\003\022\016\n\006u" +
      "serId\030\003 \001(\003\022\016\n\006joinAt\030\004 \001(\005\022\017\n\007lastAck\030\005" +
      " \001(\005\022\r\n\005badge\030\006 \001(\005\022\021\n\tlastRevAt\030\007 \001(\005\022\036" +
      "\n\004user\030\010 \001(\0132\020.society.PPerson\022\034\n\004chat\030\t" +
      " \001(\0132\016.message.PChat\"\370\001\n\014PChatMessage\022\n\n" +
      "\002id\030\001 \001(\003\022\016\n\006chatId\030\002 \001(\003\022\020\n\010senderId\030\003 " +
      "\001(\003\022\014\n\004body\030\004 \001(\t\022\017\n\007fileIds\030\005 \001(\t\022\020\n\010cr" +
      "eateAt\030\006 \001(\005\022\016\n\006ifJson\030\007 \001(\005\022\020\n\010objectId" +
      "\030\010 \001(\003\022\024\n\014objectTypeId\030\t \001(\005\022 \n\006sender\030" +
      "\n \001(\0132\020.society.PPerson\022 \n\005files\030\013 \003(\0132" +
      "\021.file.PAttachment\022\r\n\005optId\030\014 \001(\005\"z\n\010PCh" +
      "atAck\022\n\n\002id\030\001 \001(\003\022\016\n\006chatId\030\002 \001(\003\022\020\n\010sen" +
      "derId\030\003 \001(\003\022\021\n\tmessageId\030\004 \001(\003\022\016\n\006userId" +
      "\030\005 \001(\003\022\r\n\005ackAt\030\006 \001(\005\022\016\n\006sendAt\030\007 \001(\005B!\n" +
      "\035com.inno.k12.protobuf.messageP\001"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // This is set before the lookups below because each of them reads the root back through
          // getDescriptor.
          descriptor = root;
          // The index must match the position of the type in the serialized data. Index 0 here, 1
          // to 3 below; a mismatch pairs a descriptor with the wrong name list.
          internal_static_message_PChat_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Seventeen names aligned by position with the fields: "Id" pairs with the first field
          // and "Person" with the seventeenth. A missing or reordered name misaligns accessors
          // with fields.
          internal_static_message_PChat_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_message_PChat_descriptor,
              new java.lang.String[] { "Id", "Title", "CreateAt", "TotalMessage", "UpdateAt", "Hashid", "TotalUser", "CreateUserId", "IfGroup", "KindId", "ObjectId", "ObjectKind", "LatestMessageId", "IconName", "SubTitle", "LatestMessages", "Person", });
          internal_static_message_PChatMember_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // Nine names, from "Id" to "Chat", in field order.
          internal_static_message_PChatMember_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_message_PChatMember_descriptor,
              new java.lang.String[] { "Id", "ChatId", "UserId", "JoinAt", "LastAck", "Badge", "LastRevAt", "User", "Chat", });
          internal_static_message_PChatMessage_descriptor =
            getDescriptor().getMessageTypes().get(2);
          // Twelve names, from "Id" to "OptId", in field order. "Files" sits eleventh, matching
          // the eleventh field.
          internal_static_message_PChatMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_message_PChatMessage_descriptor,
              new java.lang.String[] { "Id", "ChatId", "SenderId", "Body", "FileIds", "CreateAt", "IfJson", "ObjectId", "ObjectTypeId", "Sender", "Files", "OptId", });
          internal_static_message_PChatAck_descriptor =
            getDescriptor().getMessageTypes().get(3);
          // Seven names, from "Id" to "SendAt", in field order.
          internal_static_message_PChatAck_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_message_PChatAck_descriptor,
              new java.lang.String[] { "Id", "ChatId", "SenderId", "MessageId", "UserId", "AckAt", "SendAt", });
          // Null tells the library no extension registry is needed to reparse options.
          return null;
        }
      };
    // Calling SocietyProto and FileProto getDescriptor makes those classes initialize first, so
    // their descriptors exist when the library resolves this file's cross-file type references
    // against the array.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.sylelix.k12.protobuf.society.SocietyProto.getDescriptor(),
          com.sylelix.k12.protobuf.file.FileProto.getDescriptor(),
        }, assigner);
  }
}
