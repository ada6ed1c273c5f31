/*
 * Supplies the English text for every message code used by the package, as one table of key and
 * text pairs that getContents hands to ListResourceBundle. The keys fall into groups by prefix:
 * ORA- and QSM- codes hold error and warning messages, QSMA-1001 to QSMA-1207 hold progress,
 * collection and rejection texts, and the QSMA-TITLE, QSMA-TEXT, QSMA-HELP and similar keys hold
 * report titles, column labels and help paragraphs. Many texts carry numbered placeholders such as
 * {0} that the caller fills in. Because the class is the parent of the QsmaTextList_xx bundles, a
 * key added here can be looked up from every locale, and it shows this English text wherever a
 * locale class lacks it.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/**
 * The base (English) bundle of the family oracle.qsma.QsmaTextList. ResourceBundle.getBundle falls
 * back to this class when no class for the requested locale exists, for example on an English
 * machine, and it is the parent of every QsmaTextList_xx class. The class must stay public and keep
 * a public no-argument constructor so getBundle can instantiate it. Here that constructor is the
 * implicit default one.
 */
public class QsmaTextList extends ListResourceBundle
{
   /**
    * This is read once, when the class initialises, from the line.separator system property. It
    * therefore reflects the platform of the running JVM, for example "\r\n" on Windows and "\n" on
    * Unix.
    */
   private static final String NEWLINE = System.getProperty("line.separator");
   /**
    * This holds two characters, a backslash followed by the letter n, and not a line break. For
    * example, its length() is 2, while "\n".length() is 1.
    */
   private static final String HTML_NEWLINE = "\\n";

   /**
    * Each row must have exactly two elements, the String key first and the text second. Adjacent
    * literals joined by + form a single compile-time string, and a \n escape is one real
    * line-break character in the stored text. Placeholder numbers, not their order in the text,
    * pick the argument. For example, QSM-00563 repeats QSM-00561 but puts the file name {4} after
    * the column {2} and before the list {3}, and QSM-00564 uses {1} twice and has no {2}. The
    * final modifier only fixes the array reference, so the rows themselves can still be changed.
    */
   static final Object[][] contents =
   {
     { "ORA-30479", "Summary Advisor error\n{0}" },
     { "ORA-32338",
       "Summary Advisor completed with warnings:\n" +
       "\n{0}" },
     { "QSM-00550",
       "the filter item type {0} is missing the required data" },
     { "QSM-00551",
       "the file {0} was not found" },
     { "QSM-00552",
       "the workload source was not defined or was not recognized" },
     { "QSM-00553",
       "the string value for the filter item {0} has " +
       "a maximum length of {1} characters" },
     { "QSM-00554",
       "the required table name was not supplied" },
     { "QSM-00555",
       "the table {0} cannot be accessed or does not exist" },
     { "QSM-00556",
       "the file {0} could not be opened" },
     { "QSM-00557",
       "the owner {0} cannot be accessed or does not exist" },
     { "QSM-00558",
       "an error occurred while reading the file {0}" },
     { "QSM-00559",
       "a workload already exists for the specified " +
       "workload ID" },
     { "QSM-00560",
       "the character {0} is invalid at line {1}, column {2}" },
     { "QSM-00561",
       "found {0} at line {1}, column {2}.\n" +
       "\n" +
       "Expecting one of the following items:\n" +
       "\n" +
       "{3}" },
     { "QSM-00562",
       "the requested Advisor task was not found" },
     { "QSM-00563",
       "found {0} at line {1}, column {2} of file {4}.\n" +
       "\n" +
       "Expecting one of the following items:\n" +
       "\n" +
       "{3}" },
     { "QSM-00564",
       "an internal lexical error occurred: {1}{1}{0}" },
     { "QSM-00565",
       "{0} was not found while validating {1} at line {2}, " +
       "column {3}" },
     { "QSM-00566",
       "{0} is ambiguous while validating {1} at line {2}, column {3}" },
     { "QSM-00567",
       "a runtime error occurred: {0}" },
     { "QSM-00568",
       "end of file was encountered" },
     { "QSM-00569",
       "the required column {0} was not found in the table {1}" },
     { "QSM-00570",
       "the job terminated with an error. Status changes " +
       "are not allowed" },
     { "QSM-00571",
       "the job has already completed. Status changes are " +
       "unnecessary" },
     { "QSM-00572",
       "no repository connection has been established" },
     { "QSM-00573",
       "the date {0} must be in the form ''DD/MM/YYYY HH24:MI:SS'' or " +
       "the form ''DD/MM/YYYY''" },
     { "QSM-00574",
       "the file {0} could not be accessed because of a security " +
       "violation" },
     { "QSM-00575",
       "the string {0} cannot be converted to a number" },
     { "QSM-00576",
       "a usable Trace collection was not found in the schema {0}" },
     { "QSM-00577",
       "the current operation was canceled by the user" },
     { "QSM-00578",
       "A temporary file cannot be created with the specification {0}." },
     { "QSM-00579",
       "the job has already completed. Cancel is unnecessary" },
     { "QSM-00580",
       "the job terminated with an error. Cancel is not allowed" },
     { "QSM-00581",
       "Internal error: {0}: {1}" },
     { "QSM-00582",
       "a database error occurred.\n\n{0}" },
     { "QSM-00583",
       "the filter item type {0} is invalid" },
     { "QSM-00584",
       "the SQL cache cannot be accessed by the user {0}" },
     { "QSM-00585",
       "the workload was not found for the workload ID {0}" },
     { "QSM-00586",
       "the filter was not found for the filter ID {0}" },
     { "QSM-00587",
       "the analysis data was not found for the run ID {0}" },
     { "QSM-00588",
       "the current user does not have the privilege to access the " +
       "requested workload, which is owned by the user {0}" },
     { "QSM-00589",
       "the current user does not have the privilege to access the " +
       "requested workload filter, which is owned by the user {0}" },
     { "QSM-00590",
       "the current user does not have the privilege to access the " +
       "requested Advisor items, which are owned by the user {0}" },
     { "QSM-00591",
       "the specified report style {0} was not found" },
     { "QSM-00592",
       "the specified report field {0} already exists" },
     { "QSM-00593",
       "the specified report field {0} was not found" },
     { "QSM-00594",
       "the specified ID number is already in use by another user" },
     { "QSM-00595",
       "the specified ID number is in use by an Advisor {0} object " +
       "and cannot be used for this operation" },
     { "QSM-00596",
       "a specified ID number cannot be NULL or zero" },
     { "QSM-00597",
       "found {0} at line {1}, column {2}" },
     { "QSM-00598",
       "the minimum range value for the filter item {0} is greater " +
       "than the maximum range value" },
     { "QSM-00599",
       "the supplied workload filter contains items that are not " +
       "supported for the requested workload operation:\n" +
       "{0}" },
     { "QSM-00600",
       "the ID {0} is not a valid Summary Advisor run ID or " +
       "workload ID for the current user" },
     { "QSM-00601",
       "the flags value of {0} for the Summary Advisor detail report " +
       "is invalid" },
     { "QSM-00602",
       "the filter item {0} contains an invalid name list: {1}" },
     { "QSM-00603",
       "The SQL statement beginning with the keyword {0} is not supported at " +
       "line {1}, column {2}" },
     { "QSM-00604",
       "The filter item {0} cannot be added because the " +
       "filter item {1} already exists in the repository" },
     { "QSM-00605",
       "The Summary Advisor repository has not been set up correctly or is not " +
       "accessible. The following schema objects cannot be located:\n" +
       "{0}" },
     { "QSM-00606",
       "The maximum number of concurrent LONG accesses has been reached" },
     { "QSM-00607",
       "The filter item {0} contains a schema name that does not exist in the " +
       "database: {1}" },
     { "QSM-00608",
       "The filter item {0} contains a table name that does not exist in the " +
       "database: {1}" },

     { "QSM-00701",
       "The search space for {0}.{1} has been pruned by {2}% " +
       "to make the Advisor run faster." },
     { "QSM-00702",
       "Level {0} in dimension {1}.{2} has been pruned from the search space of " +
       "fact table {7}.{8}. This level (cardinality = {3}) " +
       "is determined by level {4} (cardinality = {5}) and the ratio " +
       "of the cardinalities is {6}%." },
     { "QSM-00703",
       "Cardinality of table {0}.{1} is missing." },
     { "QSM-00704",
       "Cardinality of column {0} in table {1}.{2} is missing." },
     { "QSM-00705",
       "Cardinality of materialized view {0}.{1} is missing." },
     { "QSM-00706",
       "The search space for {0}.{1} could not be pruned to the level " +
       "indicated by the parameter QSMAE_AEP_MAX_LAT_SIZE, " +
       "whose value is {2}. The effective value of the parameter for " +
       "this fact table is {3}." },
     { "QSM-00707",
       "Table {0}.{1} has been pruned from the list of fact tables " +
       "considered in hypothetical workload generation. " +
       "You may want to increase the value of the parameter " +
       "QSMAE_AEP_MAX_FACT_TABLES (its current value is {2})." },

     { "QSMA-1001", "Collecting workload dependencies" },
     { "QSMA-1002", "Dependencies scanned: {0}" },
     { "QSMA-1003", "Statements scanned: {0}" },
     { "QSMA-1004", "Statements processed: Scanned: {0}   Saved: {1}" },
     { "QSMA-1005", "Collecting workload statements" },
     { "QSMA-1006", "Collecting advisor workload from the SQL cache" },
     { "QSMA-1007", "Collecting advisor workload from user table {0}" },
     { "QSMA-1008", "Purging old workload information" },
     { "QSMA-1009", "cont>" },
     { "QSMA-1010", "table" },
     { "QSMA-1011", "SQL statement" },
     { "QSMA-1012", "column" },
     { "QSMA-1013", "Collecting advisor workload from Trace" },
     { "QSMA-1014", "optimizer hint" },

     { "QSMA-1100", "" },
     { "QSMA-1101", "SQL Cache Collection" },
     { "QSMA-1102", "User Table Collection" },
     { "QSMA-1103", "Trace Collection" },
     { "QSMA-1104", "Filter Created" },
     { "QSMA-1105", "Writing workload details" },
     { "QSMA-1106", "Writing workload query details" },
     { "QSMA-1107", "Writing workload filter details" },
     { "QSMA-1108", "Writing activity log details" },
     { "QSMA-1109", "Writing activity journal details" },
     { "QSMA-1110", "Writing materialized view recommendations" },
     { "QSMA-1111", "Writing materialized view usage" },
     { "QSMA-1112", "Writing SQL Analyzer details" },
     { "QSMA-1113", "Summary Advisor Detail Report" },
     { "QSMA-1114", "Summary Advisor Recommendation Script" },

     { "QSMA-1200", "Statement was rejected because of \"from$_subquery\"" },
     { "QSMA-1201", "Statement was rejected because of an invalid verb" },
     { "QSMA-1202", "Statement was rejected because of invalid tables" },
     { "QSMA-1203", "Statement was rejected by the cardinality filter" },
     { "QSMA-1204", "Statement was rejected by the frequency filter" },
     { "QSMA-1205", "Statement was rejected by the response time filter" },
     { "QSMA-1206", "Statement was rejected because of missing user data" },
     { "QSMA-1207", "Statement was rejected because it could not be read" },

     { "QSMA-PRODUCT_01", "Summary Advisor - Production" },
     { "QSMA-TITLE_01",   "Summary Advisor Detail Report" },
     { "QSMA-TITLE_02",   "Workload Filter Details" },
     { "QSMA-TITLE_03",   "Workload Collection Details" },
     { "QSMA-TITLE_04",   "Workload Query Details" },
     { "QSMA-TITLE_05",   "Sql Analyzer Details" },
     { "QSMA-TITLE_06",   "Materialized View Recommendations" },
     { "QSMA-TITLE_07",   "Analysis Report" },
     { "QSMA-TITLE_08",   "Activity Log Details" },
     { "QSMA-TITLE_09",   "Activity Journal Details" },
     { "QSMA-TITLE_10",   "Summary Advisor Detail Report" },
     { "QSMA-TITLE_11",   "Materialized View Usage" },
     { "QSMA-TITLE_12",   "Summary Advisor Detail Report Help" },
     { "QSMA-TITLE_13",   "Overview" },
     { "QSMA-TOC",  "Table of Contents" },
     { "QSMA-HELP", "Help" },
     { "QSMA-HOME", "Report Home" },

     { "QSMA-PAGEFORMAT", "Page {0}" },

     { "QSMA-TEXT_01", "User:" },
     { "QSMA-TEXT_02", "Table Name" },
     { "QSMA-TEXT_03", "Response Time" },
     { "QSMA-TEXT_04", "Frequency" },
     { "QSMA-TEXT_05", "Priority" },
     { "QSMA-TEXT_06", "User Name" },
     { "QSMA-TEXT_07", "Application" },
     { "QSMA-TEXT_08", "Filter" },
     { "QSMA-TEXT_09", "Parameter 1 contains {0}" },
     { "QSMA-TEXT_10", "Type" },
     { "QSMA-TEXT_11", "Parameter 1 <= {0} <= Parameter 2" },
     { "QSMA-TEXT_12", "Parameter 1" },
     { "QSMA-TEXT_13", "Parameter 2" },
     { "QSMA-TEXT_14", "Selection Rule" },
     { "QSMA-TEXT_15", "Filter Item Type" },
     { "QSMA-TEXT_16", "Report selection:" },
     { "QSMA-TEXT_17", "{0} >= Parameter 1" },
     { "QSMA-TEXT_18", "Last Used" },
     { "QSMA-TEXT_19", "Collection" },
     { "QSMA-TEXT_20", "Query" },
     { "QSMA-TEXT_21", "ID" },
     { "QSMA-TEXT_22", "Start Date" },
     { "QSMA-TEXT_23", "End Date" },
     { "QSMA-TEXT_24", "Status" },
     { "QSMA-TEXT_25", "Last Message" },
     { "QSMA-TEXT_26", "Error Code" },
     { "QSMA-TEXT_27", "Date" },
     { "QSMA-TEXT_28", "Type" },
     { "QSMA-TEXT_29", "Text" },
     { "QSMA-TEXT_30", "Fatal Error" },
     { "QSMA-TEXT_31", "Exception" },
     { "QSMA-TEXT_32", "Debug" },
     { "QSMA-TEXT_33", "Rationale" },
     { "QSMA-TEXT_34", "Information" },
     { "QSMA-TEXT_35", "*" },
     { "QSMA-TEXT_36", "SQL Statement" },
     { "QSMA-TEXT_37", "MView Name" },
     { "QSMA-TEXT_38", "Action" },
     { "QSMA-TEXT_39", "Storage" },
     { "QSMA-TEXT_40", "Gain" },
     { "QSMA-TEXT_41", "Benefit Ratio" },
     { "QSMA-TEXT_42", "No data to report" },
     { "QSMA-TEXT_43", "All records" },
     { "QSMA-TEXT_44", "By ID number" },
     { "QSMA-TEXT_45", "Fact Tables" },
     { "QSMA-TEXT_46", "Grouping Levels" },
     { "QSMA-TEXT_47", "Number" },
     { "QSMA-TEXT_48", "Fact Tables" },
     { "QSMA-TEXT_49", "Grouping Levels" },
     { "QSMA-TEXT_50", "{0} <= Parameter 2" },
     { "QSMA-TEXT_51", "All values match" },
     { "QSMA-TEXT_52", "Rank" },
     { "QSMA-TEXT_53", "Benefit" },
     { "QSMA-TEXT_54", "Cardinality" },
     { "QSMA-TEXT_55", "Result Size" },
     { "QSMA-TEXT_56", "Section {0} of {1}" },
     { "QSMA-TEXT_57", "bytes" },
     { "QSMA-TEXT_58", "Recommendation Overview" },
     { "QSMA-TEXT_59", "Recommendation Details" },
     { "QSMA-TEXT_60", "Not specified" },
     { "QSMA-TEXT_61", "Summary Advisor Recommendation Script" },
     { "QSMA-TEXT_62", "Recommendations for Run ID #" },
     { "QSMA-TEXT_63", "Sequence" },
     { "QSMA-TEXT_64", "Table" },
     { "QSMA-TEXT_65", "View" },

     { "QSMA-HELP_01",
       "The Type describes the specific Advisor activity that was saved in the " +
       "repository. If the value is the keyword " +
       "UNUSED, the Advisor activity was not performed " +
       "and the entry is considered a temporary placeholder." },
     { "QSMA-HELP_02",
       "The ID number shows the unique identification number that was " +
       "assigned to the Advisor activity." },
     { "QSMA-HELP_03",
       "The Filter number represents an optional workload filter used " +
       "to refine the set of target SQL statements during the " +
       "Advisor activity." },
     { "QSMA-HELP_04",
       "The Status represents the current state of the Advisor activity. " +
       "By viewing this value, you can determine whether an " +
       "activity completed successfully." },
     { "QSMA-HELP_05",
       "The Start Date shows the actual date and time " +
       "at which the Advisor activity was started." },
     { "QSMA-HELP_06",
       "The End Date shows the actual date and time " +
       "at which the Advisor activity ended." },
     { "QSMA-HELP_07",
       "The Error Code represents the database error code that was assigned to an " +
       "activity that ended before its successful " +
       "completion." },
     { "QSMA-HELP_08",
       "The Last Message shows the last status that was recorded by the " +
       "Advisor activity before it ended. " +
       "If an activity ended with an error, the message will be a " +
       "database error message." },
     { "QSMA-HELP_09",
       "The Date shows the time at which the Advisor recorded the " +
       "journal entry." },
     { "QSMA-HELP_10",
       "The Type classifies the journal entry into one of the following " +
       "categories: Exception, Rationale, Information or Debug" },
     { "QSMA-HELP_11",
       "The Text field displays the actual recorded text.  " },
     { "QSMA-HELP_12",
       "The Filter number shows the unique identification number that was assigned " +
       "to the filter group. A filter group can have 1 to 10 " +
       "filter items that are used to refine the workload." },
     { "QSMA-HELP_13",
       "The Filter Item Type represents the specific type of filter that " +
       "will be applied to a workload. As a rule, item types must " +
       "be unique within the filter group." },
     { "QSMA-HELP_14",
       "The Selection Rule explains how the data within the " +
       "filter item will be used to refine the workload." },
     { "QSMA-HELP_15",
       "The Parameter 1 value contains the data used by the selection rule. " +
       "If Parameter 2 is also used, the current value will be the low end " +
       "of a range test; otherwise, the value will be used " +
       "as an equality test." },
     { "QSMA-HELP_16",
       "The Parameter 2 value contains the data used by the selection rule. " +
       "Parameter 2 will only be used as the high end of a " +
       "range test." },
     { "QSMA-HELP_17",
       "The Table value contains the fully qualified SQL table " +
       "as referenced by the workload SQL statements." },
     { "QSMA-HELP_18",
       "The Response value reflects the number of seconds required to " +
       "execute the query." },
     { "QSMA-HELP_19",
       "The Frequency value shows the number of times the query was " +
       "executed." },
     { "QSMA-HELP_20",
       "The Priority represents a user-supplied ranking for the " +
       "particular query. The values range from 1 to 10, where 1 " +
       "is the lowest possible ranking." },
     { "QSMA-HELP_21",
       "The Last Used value is the last date and " +
       "time at which the query was executed." },
     { "QSMA-HELP_22",
       "The User Name value contains the name of the database user who " +
       "executed the query." },
     { "QSMA-HELP_23",
       "The Application value contains the original source of the executed " +
       "query. If the original source is not available, " +
       "the workload collection source is used." },
     { "QSMA-HELP_24",
       "The Collection value is the ID number of the original workload " +
       "collection." },
     { "QSMA-HELP_25",
       "The Query value is a unique identification number for the " +
       "query." },
     { "QSMA-HELP_26",
       "The SQL Statement is the fully expanded query as " +
       "recorded during the workload collection operation." },
     { "QSMA-HELP_27", "No help available" },
     { "QSMA-HELP_28",
       "An asterisk indicates an unused data element. When an " +
       "Advisor activity processes the current row, it will not " +
       "consider this column when making any decisions." },
     { "QSMA-HELP_29",
       "This section describes the various Advisor activities " +
       "that were performed by the current user. " +
       "Activities include workload filter maintenance, " +
       "workload collections and analysis operations." },
     { "QSMA-HELP_30",
       "This section describes the recorded data. " +
       "A journal is simply a mechanism that allows the Advisor to " +
       "record any interesting event that may occur during " +
       "processing." },
     { "QSMA-HELP_31",
       "This section describes the filters that were defined by the current " +
       "user. A filter is a set of " +
       "rules that refine a target workload. Filters can be applied " +
       "at the time of workload collection or at the time of analysis." },
     { "QSMA-HELP_32",
       "This section describes the various workload collections " +
       "for the current user. A single " +
       "collection contains all SQL queries from at least one " +
       "workload source after any optional filters have been applied." },
     { "QSMA-HELP_33",
       "This section presents the actual workload queries for a " +
       "workload collection. The queries have been reformatted " +
       "to fit within a viewable space." },
     { "QSMA-HELP_34", "No description" },
     { "QSMA-HELP_35",
       "This section contains detailed information regarding the " +
       "Advisor analysis sessions. It presents various recommendations for " +
       "creating new materialized views as well as removing " +
       "inappropriate or expensive materialized views." },
     { "QSMA-HELP_36",
       "The ID number shows the unique identification number " +
       "that was assigned to the Advisor analysis activity." },
     { "QSMA-HELP_37",
       "The MView Name contains the owner and name of the materialized view, " +
       "if the recommended action is RETAIN or DROP." },
     { "QSMA-HELP_38",
       "The Action value is the actual recommendation action as prescribed by " +
       "the Advisor." },
     { "QSMA-HELP_39",
       "The Storage value represents the actual or estimated " +
        "storage requirements of the materialized view in bytes." },
     { "QSMA-HELP_40",
       "The Gain value is the expected incremental improvement in " +
       "performance obtained by implementing this recommendation. The " +
       "improvement is relative to the initial condition and assumes " +
       "that all previous recommendations have been implemented." },
     { "QSMA-HELP_41",
       "The Benefit Ratio value is the ratio of the " +
       "incremental improvement in performance to the size of the materialized view." },
     { "QSMA-HELP_42",
       "This section describes the results of the Advisor from an evaluation " +
       "of existing materialized views." },
     { "QSMA-HELP_43",
       "The Fact Tables value is a comma-separated list of " +
       "fully qualified table names for the structured recommendations." },
     { "QSMA-HELP_44",
       "The MView Name is the fully qualified name of the existing " +
       "materialized view." },
     { "QSMA-HELP_45",
       "The Rank value indicates the relative value of the materialized view." },
     { "QSMA-HELP_46",
       "The Storage value represents the current size of the materialized " +
       "view in bytes." },
     { "QSMA-HELP_47",
       "The Frequency value shows the number of times the materialized view was " +
       "referenced in the workload." },
     { "QSMA-HELP_48",
       "The Benefit value represents the cumulative benefit of the materialized view." },
     { "QSMA-HELP_49",
       "The Benefit Ratio shows the ratio of the Benefit value " +
       "to the Storage value." },
     { "QSMA-HELP_50",
       "The Query value is the SQL statement used to form a materialized view." },
     { "QSMA-HELP_51",
       "The Group Level value is a comma-separated list of " +
       "grouping levels, if any, for structured recommendations." },
     { "QSMA-HELP_52",
       "The Rationale value provides a short explanation of how the current " +
       "recommendation was established." },
     { "QSMA-HELP_53",
       "The Cardinality value is the total cardinality of all " +
       "tables referenced in the query." },
     { "QSMA-HELP_54",
       "The Result Size value is the total number of bytes selected by " +
       "the query." }
   };

   /**
    * ListResourceBundle calls this the first time a key or the key set is requested. It copies the
    * rows into its own lookup map and keeps that map for the life of the bundle instance, so edits
    * to the array after that first lookup are not seen through getString. When it builds the map,
    * a null key or null value throws NullPointerException. If two rows share a key, the later row
    * replaces the earlier one. Keys must be String, or the cast in the loader fails.
    */
   public Object[][] getContents()
   {
     // This returns the shared static array itself. Any change a caller makes to it affects every
     // bundle instance created afterwards in this class loader.
     return contents;
   }
}
