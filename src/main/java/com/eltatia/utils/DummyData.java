/*
 * Holds a fixed JSON sample of product options as one Java string, built by concatenating escaped
 * lines so the text keeps its newlines and indentation. The root object has a single key,
 * product_options, whose array lists five options. Each option has option_type, a numeric value
 * and option_name, and four of the five also have a variants array. Two options share option_type
 * S, so the type letter alone does not identify an option, while option_name and value differ
 * across all five. Nothing here parses or checks the text; any reader must parse dummyData as JSON
 * itself.
 */
package com.eltatia.utils;

/**
 * Declares no constructor and no methods, so the class serves only as a holder for the static
 * string. Callers read it as DummyData.dummyData without creating an instance. The implicit public
 * constructor would produce an object with no instance state.
 */
public class DummyData {

    /**
     * Shapes a parser must handle: variant_id, position and formatmodifier are strings, while
     * value is a JSON number, so 62 and "62" match only after converting one side. In each option
     * with variants, value equals the first variant's id, for example Accessories has value 62 and
     * first variant_id "62". The key position appears only in the Accessories variants. image_pair
     * appears only in the others, always as an empty array. Comment has no variants key at all.
     * Prices are text with a dollar sign, such as "$125.00". The field is static and not final, so
     * all readers share it and any code may reassign it.
     */
    public static String dummyData = "{\n" +
            "    \"product_options\": [\n" +
            "        {\n" +
            "            \"option_type\": \"R\",\n" +
            "            \"value\": 62,\n" +
            "            \"option_name\": \"Accessories\",\n" +
            "            \"variants\": [\n" +
            "                {\n" +
            "                    \"variant_id\": \"62\",\n" +
            "                    \"position\": \"1\",\n" +
            "                    \"variant_name\": \"Ear-phones\",\n" +
            "                    \"formatmodifier\": \"$30.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"61\",\n" +
            "                    \"position\": \"2\",\n" +
            "                    \"variant_name\": \"Head-phones\",\n" +
            "                    \"formatmodifier\": \"$10.00\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"option_type\": \"S\",\n" +
            "            \"value\": 55,\n" +
            "            \"option_name\": \"Color\",\n" +
            "            \"variants\": [\n" +
            "                {\n" +
            "                    \"variant_id\": \"55\",\n" +
            "                    \"variant_name\": \"White\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"56\",\n" +
            "                    \"variant_name\": \"Black\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"57\",\n" +
            "                    \"variant_name\": \"Blue\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"58\",\n" +
            "                    \"variant_name\": \"Red\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"59\",\n" +
            "                    \"variant_name\": \"Green\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"60\",\n" +
            "                    \"variant_name\": \"Yellow\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"option_type\": \"C\",\n" +
            "            \"value\": 54,\n" +
            "            \"option_name\": \"3G Connectivity\",\n" +
            "            \"variants\": [\n" +
            "                {\n" +
            "                    \"variant_id\": \"54\",\n" +
            "                    \"variant_name\": \"NO\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"53\",\n" +
            "                    \"variant_name\": \"YES\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$125.00\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"option_type\": \"S\",\n" +
            "            \"value\": 49,\n" +
            "            \"option_name\": \"Memory capacity\",\n" +
            "            \"variants\": [\n" +
            "                {\n" +
            "                    \"variant_id\": \"49\",\n" +
            "                    \"variant_name\": \"16GB\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$0.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"50\",\n" +
            "                    \"variant_name\": \"32GB\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$100.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"51\",\n" +
            "                    \"variant_name\": \"64GB\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$200.00\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"variant_id\": \"52\",\n" +
            "                    \"variant_name\": \"128GB\",\n" +
            "                    \"image_pair\": [],\n" +
            "                    \"formatmodifier\": \"$300.00\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"option_type\": \"T\",\n" +
            "            \"value\": 42,\n" +
            "            \"option_name\": \"Comment\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
}
