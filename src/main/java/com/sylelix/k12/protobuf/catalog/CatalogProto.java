/*
 * Builds the catalog schema's file descriptor once, at class load, from the serialized data in
 * descriptorData, and exposes it through getDescriptor. The static block hands that data to the
 * protobuf runtime, which calls the assigner back with the built root. The assigner stores the
 * root and, by message index 0 to 3, keeps the PCountry, PProvince, PCity and PCatalog descriptors
 * together with their field accessor tables. The schema is built with no dependencies, and
 * registerAllExtensions adds nothing.
 */
package com.sylelix.k12.protobuf.catalog;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

public final class CatalogProto {
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Each descriptor and accessor table pair stays null until the assigner in the static block
	 * below fills it.
	 */
	static Descriptors.Descriptor internal_static_catalog_PCountry_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_catalog_PCountry_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_catalog_PProvince_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_catalog_PProvince_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_catalog_PCity_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_catalog_PCity_fieldAccessorTable;
	static Descriptors.Descriptor internal_static_catalog_PCatalog_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_catalog_PCatalog_fieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = {
				"\n\022CatalogProto.proto\022\007catalog\"$\n\010PCountr"
						+ "y\022\n\n\002id\030\001 \001(\005\022\014\n\004name\030\002 \001(\t\"m\n\tPProvin"
						+ "ce\022\n\n\002id\030\001 \001(\005\022\021\n\tcountryId\030\002 \001(\005\022\014\n\004na"
						+ "me\030\003 \001(\t\022\"\n\007country\030\004 \001(\0132\021.catalog.PCo"
						+ "untry\022\017\n\007chsCode\030\005 \001(\t\"\377\001\n\005PCity\022\n\n\002id\030"
						+ "\001 \001(\005\022\021\n\tcountryId\030\002 \001(\005\022\022\n\nprovinceId\030"
						+ "\003 \001(\005\022\016\n\006cityId\030\004 \001(\005\022\014\n\004name\030\005 \001(\t\022\013\n\003"
						+ "lat\030\006 \001(\002\022\013\n\003lnt\030\007 \001(\002\022\022\n\nupdateTime\030\010 "
						+ "\001(\003\022\"\n\007country\030\t \001(\0132\021.catalog.PCountry"
						+ "\022$\n\010province\030\n \001(\0132\022.catalog.PProvince\022\034"
						+ "\n\004city\030\013 \001(\0132\016.catalog.PCity\022\017\n\007chsCode\030"
						+ "\014 \001(\t\"{\n\010PCatalog\022\n\n\002id\030\001 \001(\005\022\014\n\004name\030\002 "
						+ "\001(\t\022\r\n\005title\030\003 \001(\t\022\020\n\010parentId\030\004 \001(\005\022\017\n"
						+ "\007orderNo\030\005 \001(\005\022\022\n\nupdateTime\030\006 \001(\003\022\017\n\007va"
						+ "lCode\030\007 \001(\005B!\n\035com.inno.k12.protobuf.cat"
						+ "alogP\001" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				// Must be set first, because each lookup below reads it back through
				// getDescriptor().
				descriptor = root;
				// Index 0 is the first message in the serialized schema, and each later index must
				// stay aligned with the message order in descriptorData.
				internal_static_catalog_PCountry_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// The runtime finds accessor methods from these capitalised names, for example
				// "Id" for getId. There is one name per field, in field order, so PCountry's two
				// names bind its first and second fields.
				internal_static_catalog_PCountry_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_catalog_PCountry_descriptor,
						new String[] { "Id", "Name" });
				internal_static_catalog_PProvince_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				internal_static_catalog_PProvince_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_catalog_PProvince_descriptor,
						new String[] { "Id", "CountryId", "Name", "Country",
								"ChsCode" });
				internal_static_catalog_PCity_descriptor = getDescriptor()
						.getMessageTypes().get(2);
				internal_static_catalog_PCity_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_catalog_PCity_descriptor,
						new String[] { "Id", "CountryId", "ProvinceId",
								"CityId", "Name", "Lat", "Lnt", "UpdateTime",
								"Country", "Province", "City", "ChsCode" });
				internal_static_catalog_PCatalog_descriptor = getDescriptor()
						.getMessageTypes().get(3);
				internal_static_catalog_PCatalog_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_catalog_PCatalog_descriptor,
						new String[] { "Id", "Name", "Title", "ParentId",
								"OrderNo", "UpdateTime", "ValCode" });
				// Returning null tells the runtime that no extension registry is needed to reparse
				// the file.
				return null;
			}
		};
		// The empty array means the schema is linked against no other file descriptor.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new Descriptors.FileDescriptor[] {
				}, assigner);
	}

	// @@protoc_insertion_point(outer_class_scope)
}
