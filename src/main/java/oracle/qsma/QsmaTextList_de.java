/*
 * German-language message table for the QSMA component, looked up through
 * java.util.ResourceBundle. Because the class name ends in _de, a bundle request for this base
 * name under a German locale resolves to this class. ListResourceBundle calls getContents the
 * first time a key is looked up and builds its key-to-value map from the returned array. Callers
 * then fetch strings by key, such as "QSM-00560" or "QSMA-TEXT_21". Values holding {n}
 * placeholders are patterns that the caller fills with its own arguments.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own; lookup comes from ListResourceBundle, and this class supplies
 * only the key/value pairs. Each key here has to match the key used by the code that asks for the
 * message. A key absent from this table is passed on to any parent bundle in the ResourceBundle
 * chain. If no bundle in the chain has it, getString throws MissingResourceException. Every value
 * is a String, so callers can use getString rather than getObject and cast.
 */
public class QsmaTextList_de extends ListResourceBundle
{
   /**
    * Platform line separator, read from the line.separator system property once, when the class is
    * initialised. It is a value of the running JVM, so it can be "\n" on one system and "\r\n" on
    * another. The message texts below do not use it: their line breaks are the literal "\n"
    * character written inside the string constants.
    */
   private static final String NEWLINE = System.getProperty("line.separator");
   /**
    * Java unescapes the literal "\\n" to two characters, a backslash followed by the letter n, and
    * not to a newline character. That makes it a text marker distinct from the real newlines
    * embedded in the message values.
    */
   private static final String HTML_NEWLINE = "\\n"; 

   static final Object[][] contents =
   {
     { "ORA-30479", "Summary Advisor-Fehler\n{0}" },
     { "ORA-32338",
       "Summary Advisor mit Warnungen abgeschlossen:\n" +
       "\n{0}" },
     { "QSM-00550",
       "F\u00FCr den Filterelement-Typ {0} fehlen die erforderlichen Daten" },
     { "QSM-00551",
       "Die Datei {0} wurde nicht gefunden" },
     { "QSM-00552",
       "Die Workload-Quelle wurde nicht definiert oder nicht erkannt" },
     { "QSM-00553",
       "Der Zeichenfolgenwert f\u00FCr das Filterelement {0} hat " +
       "eine maximale L\u00E4nge von {1} Zeichen" },
     { "QSM-00554",
       "Der erforderliche Tabellenname wurde nicht angegeben" },
     { "QSM-00555",
       "Auf die Tabelle {0} kann nicht zugegriffen werden, oder sie ist nicht vorhanden" },
     { "QSM-00556",
       "Die Datei {0} konnte nicht ge\u00F6ffnet werden" },
     { "QSM-00557",
       "Auf Eigent\u00FCmer {0} kann nicht zugegriffen werden oder Eigent\u00FCmer ist nicht vorhanden" },
     { "QSM-00558",
       "Beim Lesen von Datei {0} ist ein Fehler aufgetreten" },
     { "QSM-00559",
       "F\u00FCr die angegebene Workload-ID ist schon eine " +
       "Workload vorhanden" },
     { "QSM-00560",
       "Das Zeichen {0} ist in Zeile {1}, Spalte {2} ung\u00FCltig" },
     { "QSM-00561",
       "{0} in Zeile {1}, Spalte {2} gefunden.\n" +
       "\n" +
       "Eines der folgenden Elemente wurde erwartet:\n" +
       "\n" +
       "{3}" },
     { "QSM-00562",
       "Die angeforderte Advisor-Task wurde nicht gefunden" },
     { "QSM-00563",
       "{0} in Zeile {1}, Spalte {2} von Datei {4} gefunden.\n" +
       "\n" +
       "Eines der folgenden Elemente wurde erwartet:\n" +
       "\n" +
       "{3}" },
     { "QSM-00564",
       "Ein interner lexikalischer Fehler ist aufgetreten: {1}{1}{0}" },
     { "QSM-00565",
       "{0} wurde nicht gefunden bei Validierung von {1} in Zeile {2}, " +
       "Spalte {3}" },
     { "QSM-00566",
       "{0} ist mehrdeutig bei Validierung von {1} in Zeile {2}, Spalte {3}" },
     { "QSM-00567",
       "Ein Laufzeitfehler ist aufgetreten: {0}" },
     { "QSM-00568",
       "Dateiende aufgetreten" },
     { "QSM-00569",
       "Die erforderliche Spalte {0} wurde in Tabelle {1} nicht gefunden" },
     { "QSM-00570",
       "Der Job wurde mit einem Fehler beendet. Status\u00E4nderungen " +
       "sind nicht zul\u00E4ssig" },
     { "QSM-00571",
       "Der Job wurde schon abgeschlossen. Status\u00E4nderungen sind " +
       "nicht erforderlich" },
     { "QSM-00572",
       "Keine Repository-Verbindung wurde hergestellt" },
     { "QSM-00573",
       "Das Datum {0} muss die Form ''MM/DD/YYYY HH24:MI:SS'' oder " +
       "die Form ''DD/MM/YYYY'' aufweisen" },
     { "QSM-00574",
       "Auf Datei {0} konnte wegen einer Sicherheitsverletzung nicht " +
       "zugegriffen werden" },
     { "QSM-00575",
       "Die Zeichenfolge {0} kann nicht in eine Zahl konvertiert werden" },
     { "QSM-00576",
       "Verwendbare Oracle Trace-Collection wurde in Schema {0} nicht " +
       "gefunden" },
     { "QSM-00577",
       "Der aktuelle Vorgang wurde vom Benutzer abgebrochen" },
     { "QSM-00578",
       "Eine tempor\u00E4re Datei kann mit der Spezifikation {0} nicht " +
       "erstellt werden." },
     { "QSM-00579",
       "Der Job wurde schon abgeschlossen. Abbruch ist nicht erforderlich" },
     { "QSM-00580",
       "Der Job wurde mit einem Fehler beendet. Abbruch ist nicht zul\u00E4ssig" },
     { "QSM-00581",
       "Interner Fehler: {0}: {1}" },
     { "QSM-00582",
       "Ein Datenbankfehler ist aufgetreten.\n\n{0}" },
     { "QSM-00583",
       "Der Filterelement-Typ {0} ist ung\u00FCltig" },
     { "QSM-00584",
       "Benutzer {0} kann auf den SQL-Cache nicht zugreifen" },
     { "QSM-00585",
       "Workload f\u00FCr Workload-ID {0} nicht gefunden" },
     { "QSM-00586",
       "Filter f\u00FCr Filter-ID {0} nicht gefunden" },
     { "QSM-00587",
       "Analysdaten f\u00FCr Ausf\u00FChrungs-ID {0} nicht gefunden" },
     { "QSM-00588",
       "Aktueller Benutzer hat keine Zugriffsberechtigung f\u00FCr die " +
       "angeforderte Workload, deren Eigent\u00FCmer Benutzer {0} ist" },
     { "QSM-00589",
       "Aktueller Benutzer hat keine Zugriffsberechtigung f\u00FCr den " +
       "angeforderten Workload-Filter, dessen Eigent\u00FCmer Benutzer {0} ist" },
     { "QSM-00590",
       "Aktueller Benutzer hat keine Zugriffsberechtigung f\u00FCr die " +
       "angeforderten Advisor-Elemente, deren Eigent\u00FCmer Benutzer {0} ist" },
     { "QSM-00591",
       "Der angegebene Berichtstil {0} wurde nicht gefunden" },
     { "QSM-00592",
       "Das angegebene Berichtfeld {0} ist schon vorhanden" },
     { "QSM-00593",
       "Das angegebene Berichtfeld {0} wurde nicht gefunden" },
     { "QSM-00594",
       "Die angegebene ID-Nummer wird schon von einem anderen Benutzer verwendet" },
     { "QSM-00595",
       "Die angegebene ID-Nummer wird von einem Advisor-Objekt {0} " +
       "benutzt und kann f\u00FCr diesen Vorgang nicht verwendet werden" },
     { "QSM-00596",
       "Angegebene ID-Nummer kann nicht NULL oder leer sein" },
     { "QSM-00597",
       "{0} in Zeile {1}, Spalte {2} gefunden" },
     { "QSM-00598",
       "Der Mindest-Bereichswert f\u00FCr Filterelement {0} ist gr\u00F6\u00DFer " +
       "als der H\u00F6chst-Bereichswert" },
     { "QSM-00599",
       "Der angegebene Workload-Filter enth\u00E4lt Elemente, die f\u00FCr " +
       "den angeforderten Workload-Vorgang nicht unterst\u00FCtzt werden:\n" +
       "{0}" },
     { "QSM-00600",
       "Die ID {0} ist keine g\u00FCltige Summary Advisor-ID oder " +
       "Workload-ID f\u00FCr den aktuellen Benutzer" },
     { "QSM-00601",
       "Der Flags-Wert von {0} f\u00FCr den Detail-Bericht von Summary Advisor " +
       "ist ung\u00FCltig" },
     { "QSM-00602",
       "Das Filter-Element {0} enth\u00E4lt eine ung\u00FCltige Namensliste: {1}" },
     { "QSM-00603",
       "Die SQL-Anweisgung, die mit Schl\u00FCsselwort {0} beginnt, wird in " +
       "Zeile {1}, Spalte {2} nicht unterst\u00FCtzt" },
     { "QSM-00604",
       "Das Filterelement {0} kann nicht hinzugef\u00FCgt werden, weil das " +
       "Filterelement {1} schon in dem Repository vorhanden ist" },
     { "QSM-00605",
       "Das Summary Advisor Repository wurde nicht richtig eingerichtet oder ist nicht " +
       "zug\u00E4nglich. Die folgenden Schemaobjekte k\u00F6nnen nicht gefunden werden:\n" +
       "{0}" },
     { "QSM-00606",
       "Die H\u00F6chstanzahl von gleichzeitigen LONG-Zugriffen wurde erreicht" },
     { "QSM-00607",
       "Das Filterelement {0} enth\u00E4lt einen Schemanamen, der in der " +
       "Datenbank nicht vorhanden ist: {1}" },
     { "QSM-00608",
       "Das Filterelement {0} enth\u00E4lt einen Tabellennamen, der in der " +
       "Datenbank nicht vorhanden ist: {1}" },

     { "QSM-00701",
       "Der Suchbereich f\u00FCr {0}.{1} wurde von {2}%  ausgeblendet, " +
       "damit der Advisor schneller ausgef\u00FChrt wird." },
     { "QSM-00702",
       "Ebene {0} in Dimension {1}.{2} wurde aus dem Suchbereich der " +
       "Faktentabelle {7}.{8} ausgeblendet. Diese Ebene (Kardinalit\u00E4t = {3}) " +
       "wird von Ebene {4} bestimmt (Kardinalit\u00E4t = {5}) und das Verh\u00E4ltnis " +
       "der Kardinalit\u00E4ten ist {6}%." },
     { "QSM-00703",
       "Kardinalit\u00E4t von Tabelle {0}.{1} fehlt." },
     { "QSM-00704",
       "Kardinalit\u00E4t von Spalte {0} in Tabelle {1}.{2} fehlt." },
     { "QSM-00705",
       "Kardinalit\u00E4t von Materialized View {0}.{1} fehlt." },
     { "QSM-00706",
       "Der Suchbereich f\u00FCr {0}.{1} konnte nicht auf die Ebene ausgeblendet " +
       "werden, die mit dem Parameter QSMAE_AEP_MAX_LAT_SIZE angegeben wird, " +
       "dessen Wert {2} betr\u00E4gt. Der effektive Wert des Parameters f\u00FCr " +
       "diese Faktentabelle betr\u00E4gt {3}." },
     { "QSM-00707",
       "Tabelle {0}.{1} wurde aus der Liste mit Faktentabellen ausgeblendet, " +
       "die bei der Generierung einer hypothetischen Workload ber\u00FCcksichtigt " +
       "werden. M\u00F6glicherweise sollte der Wert des Parameters  " +
       "QSMAE_AEP_MAX_FACT_TABLES erh\u00F6ht werden (der aktuelle Wert ist {2})." },

     { "QSMA-1001", "Workload-Abh\u00E4ngigkeiten werden erfasst" },
     { "QSMA-1002", "Durchsuchte Abh\u00E4ngigkeiten: {0}" },
     { "QSMA-1003", "Durchsuchte Anweisungen: {0}" },
     { "QSMA-1004", "Verarbeitete Anweisungen: Durchsucht: {0}   Gespeichert: {1}" },
     { "QSMA-1005", "Workload-Anweisungen werden erfasst" },
     { "QSMA-1006", "Advisor Workload aus dem Oracle SQL-Cache wird erfasst" },
     { "QSMA-1007", "Advisor Workload wird aus Benutzertabelle {0} erfasst" },
     { "QSMA-1008", "Alte Workload-Informationen werden gel\u00F6scht" },
     { "QSMA-1009", "weiter>" },
     { "QSMA-1010", "Tabelle" },
     { "QSMA-1011", "SQL-Anweisung" },
     { "QSMA-1012", "Spalte" },
     { "QSMA-1013", "Advisor-Workload aus Orace Trace wird erfasst" },
     { "QSMA-1014", "Optimizer-Hinweis" },

     { "QSMA-1100", "" },
     { "QSMA-1101", "SQL-Cache-Erfassung" },
     { "QSMA-1102", "Benutzertabellen-Erfassung" },
     { "QSMA-1103", "Oracle Trace-Erfassung" },
     { "QSMA-1104", "Filter erstellt" },
     { "QSMA-1105", "Workload-Details werden geschrieben" },
     { "QSMA-1106", "Workload-Abfragedetails werden geschrieben" },
     { "QSMA-1107", "Workload-Filterdetails werden geschrieben" },
     { "QSMA-1108", "Aktivit\u00E4ts-Log-Details werden geschrieben" },
     { "QSMA-1109", "Aktivit\u00E4ts-Journal-Details werden geschrieben" },
     { "QSMA-1110", "Materialized View-Empfehlungen werden geschrieben" },
     { "QSMA-1111", "Materialized View-Verwendung wird geschrieben" },
     { "QSMA-1112", "SQL Analyzer-Details werden geschrieben" },
     { "QSMA-1113", "Detail-Bericht Summary Advisor" },
     { "QSMA-1114", "Summary Advisor-Empfehlungs-Skript" },

     { "QSMA-1200", "Anweisung wurde wegen \"from$_subquery\" zur\u00FCckgewiesen" },
     { "QSMA-1201", "Anweisung wurde wegen ung\u00FCltigem Verb zur\u00FCckgewiesen" },
     { "QSMA-1202", "Anweisung wurde wegen ung\u00FCltigen Tabellen zur\u00FCckgewiesen" },
     { "QSMA-1203", "Anweisung wurde wegen Kardinalit\u00E4ts-Filter zur\u00FCckgewiesen" },
     { "QSMA-1204", "Anweisung wurde wegen H\u00E4ufigkeits-Filter zur\u00FCckgewiesen" },
     { "QSMA-1205", "Anweisung wurde wegen Antwortzeit-Filter zur\u00FCckgewiesen" },
     { "QSMA-1206", "Anweisung wurde wegen fehlenden Benutzerdaten zur\u00FCckgewiesen" },
     { "QSMA-1207", "Anweisung wurde zur\u00FCckgewiesen, weil sie nicht gelesen werden konnte" },

     { "QSMA-PRODUCT_01", "Oracle Summary Advisor 9i - Production" },
     { "QSMA-TITLE_01",   "Detail-Bericht Summary Advisor" },
     { "QSMA-TITLE_02",   "Details Workload-Filter" },
     { "QSMA-TITLE_03",   "Details Workload-Erfassung" },
     { "QSMA-TITLE_04",   "Details Workload-Abfrage" },
     { "QSMA-TITLE_05",   "Details Sql Analyzer" },
     { "QSMA-TITLE_06",   "Materialized View-Empfehlungen" },
     { "QSMA-TITLE_07",   "Analysebericht" },
     { "QSMA-TITLE_08",   "Details Aktivit\u00E4ts-Log" },
     { "QSMA-TITLE_09",   "Details Aktiivit\u00E4ts-Journal" },
     { "QSMA-TITLE_10",   "Detail-Bericht Summary Advisor" },
     { "QSMA-TITLE_11",   "Materialized View-Verwendung" },
     { "QSMA-TITLE_12",   "Hilfe zu Detail-Bericht Summary Advisor" },
     { "QSMA-TITLE_13",   "\u00DCberblick" },
     { "QSMA-TOC",  "Inhaltsverzeichnis" },
     { "QSMA-HELP", "Hilfe" },
     { "QSMA-HOME", "Bericht-Standardverzeichnis" },

     { "QSMA-PAGEFORMAT", "Seite {0}" },

     { "QSMA-TEXT_01", "Benutzer:" },
     { "QSMA-TEXT_02", "Tabellenname" },
     { "QSMA-TEXT_03", "Antwortzeit" },
     { "QSMA-TEXT_04", "H\u00E4ufigkeit" },
     { "QSMA-TEXT_05", "Priorit\u00E4t" },
     { "QSMA-TEXT_06", "Benutzername" },
     { "QSMA-TEXT_07", "Anwendung" },
     { "QSMA-TEXT_08", "Filter" },
     { "QSMA-TEXT_09", "Parameter 1 enth\u00E4lt {0}" },
     { "QSMA-TEXT_10", "Typ" },
     { "QSMA-TEXT_11", "Parameter 1 <= {0} <= Parameter 2" },
     { "QSMA-TEXT_12", "Parameter 1" },
     { "QSMA-TEXT_13", "Parameter 2" },
     { "QSMA-TEXT_14", "Auswahlregel" },
     { "QSMA-TEXT_15", "Filterelement-Typ" },
     { "QSMA-TEXT_16", "Berichtauswahl:" },
     { "QSMA-TEXT_17", "{0} >= Parameter 1" },
     { "QSMA-TEXT_18", "Letzte Verwendung" },
     { "QSMA-TEXT_19", "Erfassung" },
     { "QSMA-TEXT_20", "Abfrage" },
     { "QSMA-TEXT_21", "ID" },
     { "QSMA-TEXT_22", "Anfangsdatum" },
     { "QSMA-TEXT_23", "Enddatum" },
     { "QSMA-TEXT_24", "Status" },
     { "QSMA-TEXT_25", "Letzte Meldung" },
     { "QSMA-TEXT_26", "Fehlercode" },
     { "QSMA-TEXT_27", "Datum" },
     { "QSMA-TEXT_28", "Typ" },
     { "QSMA-TEXT_29", "Text" },
     { "QSMA-TEXT_30", "Schwerwiegender Fehler" },
     { "QSMA-TEXT_31", "Exception" },
     { "QSMA-TEXT_32", "Debuggen" },
     { "QSMA-TEXT_33", "Begr\u00FCndung" },
     { "QSMA-TEXT_34", "Information" },
     { "QSMA-TEXT_35", "*" },
     { "QSMA-TEXT_36", "SQL-Anweisung" },
     { "QSMA-TEXT_37", "MView-Name" },
     { "QSMA-TEXT_38", "Aktion" },
     { "QSMA-TEXT_39", "Speicherung" },
     { "QSMA-TEXT_40", "Gewinn" },
     { "QSMA-TEXT_41", "Leistungsverh\u00E4ltnis" },
     { "QSMA-TEXT_42", "Keine Daten f\u00FCr Bericht" },
     { "QSMA-TEXT_43", "Alle Datens\u00E4tze" },
     { "QSMA-TEXT_44", "Nach ID-Nummer" },
     { "QSMA-TEXT_45", "Faktentabellen" },
     { "QSMA-TEXT_46", "Gruppierungsebenen" },
     { "QSMA-TEXT_47", "Nummer" },
     { "QSMA-TEXT_48", "Faktentabellen" },
     { "QSMA-TEXT_49", "Gruppierungsebenen" },
     { "QSMA-TEXT_50", "{0} <= Parameter 2" },
     { "QSMA-TEXT_51", "Alle Werte stimmen \u00FCberein" },
     { "QSMA-TEXT_52", "Rangfolge" },
     { "QSMA-TEXT_53", "Leistung" },
     { "QSMA-TEXT_54", "Kardinalit\u00E4t" },
     { "QSMA-TEXT_55", "Ergebnisgr\u00F6\u00DFe" },
     { "QSMA-TEXT_56", "Abschnitt {0} von {1}" },
     { "QSMA-TEXT_57", "Byte" },
     { "QSMA-TEXT_58", "\u00DCberblick Empfehlungen" },
     { "QSMA-TEXT_59", "Details Empfehlung" },
     { "QSMA-TEXT_60", "Nicht angegeben" },
     { "QSMA-TEXT_61", "Summary Advisor-Empfehlungs-Skript" },
     { "QSMA-TEXT_62", "Empfehlungen f\u00FCr Ausf\u00FChrungs-ID #" },
     { "QSMA-TEXT_63", "Sequence" },
     { "QSMA-TEXT_64", "Tabelle" },
     { "QSMA-TEXT_65", "View" },

     { "QSMA-HELP_01",
       "Der Typ beschreibt die spezifische Advisor-Aktivit\u00E4t, die im " +
       "Repository gespeichert wurde. Wenn der Wert dem Schl\u00FCsselwort " +
       "UNUSED entspricht, wurde die Advisor-Aktivit\u00E4t nicht ausgef\u00FChrt " +
       "und der Eintrag wird als tempor\u00E4rer Platzhalter betrachtet." },
     { "QSMA-HELP_02",
       "Die ID-Nummer gibt die eindeutige Identifikationsnummer an, die " +
       "der Advisor-Aktivit\u00E4t zugewiesen ist." },
     { "QSMA-HELP_03",
       "Die Filter-Nummer stellt einen optionalen Workload-Filter dar, mit " +
       "dem die Gruppe mit SQL-Zielanweisungen w\u00E4hrend der " +
       "Advisor-Aktivit\u00E4t optimiert wird." },
     { "QSMA-HELP_04",
       "Der Status stellt den aktuellen Status der Advisor-Aktivit\u00E4t " +
       "dar. Durch Anzeige dieses Wertes kann bestimmt werden, ob eine " +
       "Aktivit\u00E4t erfolgreich abgeschlossen wurde." },
     { "QSMA-HELP_05",
       "Mit dem Anfangsdatum werden das konkrete Datum und die konkrete " +
       "Uhrzeit angegeben, bei der die Advisor-Aktivit\u00E4t gestartet wurde." },
     { "QSMA-HELP_06",
       "Mit dem Enddatum werden das konkrete Datum und die konkrete " +
       "Uhrzeit angegeben, bei der die Advisor-Aktivit\u00E4t beendet wurde." },
     { "QSMA-HELP_07",
       "Der Fehlercode stellt den Oracle-Fehlercode dar, der einer " +
       "Aktivit\u00E4t zugewiesen wird, die vor einem erfolgreichen Abschluss " +
       "beendet wurde." },
     { "QSMA-HELP_08",
       "Die Letzte Meldung zeigt den letzten Status an, der von der " +
       "Advisor-Aktivit\u00E4t aufgezeichnet wurde, bevor diese beendet wurde. " +
       "Wenn eine Aktivit\u00E4t mit einem Fehler beendet wurde, wird eine " +
       "Oracle-Fehlermeldung ausgegeben." },
     { "QSMA-HELP_09",
       "Mit dem Datum wird die Zeit angegeben, bei der der Advisor den " +
       "Journal-Eintrag aufgezeichnet hat." },
     { "QSMA-HELP_10",
       "Der Typ klassifiziert den Journal-Eintrag in einer der folgenden " +
       "Kategorien: Exception, Begr\u00FCndung, Information oder Debuggen" },
     { "QSMA-HELP_11",
       "Im Text-Feld wird der eigentliche aufgezeichnete Text angezeigt." },
     { "QSMA-HELP_12",
       "Die Filter-Nummer stellt die eindeutige ID-Nummer dar, die der " +
       "Filtergruppe zugewiesen ist. Eine Filtergruppe kann 1 bis 10 " +
       "Filterelemente enthalten, mit denen die Workload verfeinert wird." },
     { "QSMA-HELP_13",
       "Der Filterelement-Typ stellt den spezifischen Filtertyp dar, der " +
       "f\u00FCr die Workload angewendet wird. Generell m\u00FCssen Filtertypen " +
       "f\u00FCr die Filtrgruppe eindeutig sein." },
     { "QSMA-HELP_14",
       "Die Auswahlregel erl\u00E4utert, wie die Daten innerhalb des " +
       "Filterelements zur Verfeinerung der Workload benutzt werden." },
     { "QSMA-HELP_15",
       "Der Wert Parameter 1 enth\u00E4lt die Daten, die von der Auswahlregel " +
       "benutzt werden. Wenn Parameter 2 ebenfalls benutzt wird, entspricht der " +
       "aktuelle Wert dem unteren Ende eines Bereichstests. Sonst wird der Wert " +
       "als Gleichheitstest benutzt." },
     { "QSMA-HELP_16",
       "Der Wert Parameter 1 enth\u00E4lt die Daten, die von der Auswahlregel " +
       "benutzt werden. Parameter 2 wird nur als oberes Ende eines " +
       "Bereichstests benutzt." },
     { "QSMA-HELP_17",
       "Der Tabellenwert enth\u00E4lt die vollst\u00E4ndig angegebene SQL-Tabelle, " +
       "wie von SQL-Workload-Anweisungen referenziert." },
     { "QSMA-HELP_18",
       "Der Antwortwert reflektiert die Anzahl von Sekunden, die zur " +
       "Ausf\u00FChrung der Abfrage erforderlich sind." },
     { "QSMA-HELP_19",
       "Der H\u00E4ufigkeitswert gibt an, wie oft die Abfrage ausgef\u00FChrt " +
       "wurde." },
     { "QSMA-HELP_20",
       "Die Priorit\u00E4t stellt eine vom Benutzer angegebene Rangfolge f\u00FCr " +
       "die betreffende Abfrage dar. Die Werte gehen von 1 bis 10, wobei 1 " +
       "die niedrigst m\u00F6gliche Rangfolge ist." },
     { "QSMA-HELP_21",
       "Mit dem Wert Zuletzt benutzt werden das letzte Datum und die letzte " +
       "Uhrzeit angegeben, bei der die Abfrage ausgef\u00FChrt wurde." },
     { "QSMA-HELP_22",
       "Der Wert Benutzername enth\u00E4lt den Oracle-Benutzernamen, der die " +
       "Abfrage ausgef\u00FChrt hat." },
     { "QSMA-HELP_23",
       "Der Anwendungswert enth\u00E4lt die Originalquelle der ausgef\u00FChrten " +
       "Abfrage. Wenn die Originalquelle nicht verf\u00FCgbar ist, wird " +
       "die Quelle der Workload-Erfassung benutzt." },
     { "QSMA-HELP_24",
       "Der Erfassungswert entspricht der ID-Nummer der Original-Workload-" +
       "Erfassung." },
     { "QSMA-HELP_25",
       "Der Abfragewert ist eine eindeutige Identifikationsnummer f\u00FCr die " +
       "Abfrage." },
     { "QSMA-HELP_26",
       "Die SQL-Anweisung entspricht der voll eingeblendeten Abfrage, wie " +
       "w\u00E4hrend der Erfassung der Workload aufgezeichnet." },
     { "QSMA-HELP_27", "Keine Hilfe verf\u00FCgbar" },
     { "QSMA-HELP_28",
       "Ein Stern gibt ein nicht benutztes Datenelement an. Wenn eine " +
       "Advisor-Aktivit\u00E4t die aktuelle Zeile verarbeitet, wird diese " +
       "Spalte bei der Entscheidungsf\u00E4llung nicht ber\u00FCcksichtigt." },
     { "QSMA-HELP_29",
       "In diesem Abschnitt werden die verschiedenen Advisor-Aktivit\u00E4ten " +
       "beschrieben, die vom aktuellen Benutzer ausgef\u00FChrt wurden. " +
       "Aktivit\u00E4ten umfassen Wartung von Workload-Filter, Erfassen von " +
       "Workloads und Analysevorg\u00E4nge." },
     { "QSMA-HELP_30",
       "In diesem Abschnitt werden die aufgezeichneten Daten beschrieben. " +
       "Ein Journal ist einfach ein Verfahren, mit dem der Advisor ein " +
       "Ereignis von Interesse aufzeichnen kann, das w\u00E4hrend der " +
       "Verarbeitung auftritt." },
     { "QSMA-HELP_31",
       "In diesem Abschnitt werden die Filter beschrieben, die vom aktuellen " +
       "Benutzer definiert wurden. Ein Filter besteht aus einer Gruppe von " +
       "Regeln, die eine Ziel-Workload verfeinern. Filter k\u00F6nnen w\u00E4hrend " +
       "der Erfassung der Workload oder w\u00E4hrend der Analyse angewendet werden." },
     { "QSMA-HELP_32",
       "In diesem Abschnitt werden die verschiedenen Workloads beschrieben, " +
       "die f\u00FCr den aktuellen Benutzer erfasst wurden. Eine einzelne " +
       "Erfassung enth\u00E4lt alle SQL-Abfragen aus einer einzelnen " +
       "Workload-Quelle, nachdem optionale Filter angewendet wurden." },
     { "QSMA-HELP_33",
       "In diesem Abschnitt werden die konkreten Workload-Abfragen f\u00FCr eine " +
       "Workload-Erfassung dargestellt. Die Abfragen wurden neu formatiert, " +
       "damit sie in den Anzeigebereich passen." },
     { "QSMA-HELP_34", "Keine Beschreibung" },
     { "QSMA-HELP_35",
       "Dieser Abschnitt enth\u00E4lt detaillierte Informationen zu den " +
       "Analyse-Sessions von Advisor. Er enth\u00E4lt Empfehlungen f\u00FCr " +
       "das Erstellen von neuen Materialized Views sowie das Entfernen von " +
       "nicht zutreffenden oder aufwendigen Materialized Views." },
     { "QSMA-HELP_36",
       "Mit der ID-Nummer wird die eindeutige Identifikations-Nummer " +
       "dargestellt, die der Analyse-Aktivit\u00E4t der Advisors zugewiesen ist." },
     { "QSMA-HELP_37",
       "MView-Name enth\u00E4lt den Eigent\u00FCmer der Materialized View und den Namen, " +
       "wenn die empfohlene Aktion RETAIN oder DROP ist." },
     { "QSMA-HELP_38",
       "Der Wert Aktion entspricht der eigentlich empfohlenen Aktion, wie von " +
       "Advisor vorgeschrieben." },
     { "QSMA-HELP_39",
       "Der Wert Speicherung enth\u00E4lt die eigentlichen oder gesch\u00E4tzten " +
        "Speicherungsanforderungen f\u00FCr die Materialized View in Byte." },
     { "QSMA-HELP_40",
       "Der Wert Gewinn entspricht der erwarteten inkrementellen Verbesserung der " +
       "Leistung, die durch die Implementierung dieser Empfehlung entsteht. Die " +
       "Verbesserung ist relativ zu der anf\u00E4nglichen Bedingung und geht davon aus, " +
       "dass alle vorherigen Empfehlungen implementiert wurden." },
     { "QSMA-HELP_41",
       "Der Wert Leistungsverh\u00E4ltnis entspricht dem Verh\u00E4ltnis zwischen der " +
       "inkrementellen Verbesserung der Leistung und der Gr\u00F6\u00DFe der Materialized View." },
     { "QSMA-HELP_42",
       "In diesem Abschnitt werden die Ergebnisse des Advisors aus der Auswertung " +
       "bestehender Materialized Views beschrieben." },
     { "QSMA-HELP_43",
       "Der Wert Faktentabelle entspricht einer durch Komma getrennten Liste mit " +
       "vollst\u00E4ndig angegebenen Tabellennamen f\u00FCr die strukturierten Empfehlungen." },
     { "QSMA-HELP_44",
       "Der MView-Name ist der vollst\u00E4ndig angegebene Name der bestehenden " +
       "Materialized View." },
     { "QSMA-HELP_45",
       "Der Wert Rangfolge gibt den relativen Wert der Materialized View an." },
     { "QSMA-HELP_46",
       "Der Wert Speicherung stellt die aktuelle Gr\u00F6\u00DFe der Materialized " +
       "View in Byte dar." },
     { "QSMA-HELP_47",
       "Mit dem Wert H\u00E4ufigkeit wird angegeben, wie oft die Materialized View in " +
       "der Workload referenziert wurde." },
     { "QSMA-HELP_48",
       "Mit dem Wert Leistung wird die kumulative Leistung der Materialized View " +
       "dargestellt." },
     { "QSMA-HELP_49",
       "Mit Leistungsverh\u00E4ltnis wird das Verh\u00E4ltnis zwischen dem Wert Leistung " +
       "und dem Wert Speicherung dargestellt." },
     { "QSMA-HELP_50",
       "Der Wert Abfrage entspricht der SQL-Anweisung, mit der eine Materialized View " +
       "erzeugt wird." },
     { "QSMA-HELP_51",
       "Der Wert Gruppenebene entspricht einer durch Komma getrennten Liste mit " +
       "Gruppierungsebenen, sofern vorhanden, f\u00FCr strukturierte Empfehlungen." },
     { "QSMA-HELP_52",
       "Der Wert Begr\u00FCndung enth\u00E4lt eine kurze Beschreibung, wie die aktuelle " +
       "Empfehlung erstellt wurde." },
     { "QSMA-HELP_53",
       "Der Wert Kardinalit\u00E4t entspricht der Gesamtkardinalit\u00E4t aller " +
       "Tabellen, die in der Abfrage referenziert werden." },
     { "QSMA-HELP_54",
       "Der Wert Ergebnisgr\u00F6\u00DFe enth\u00E4lt der Gesamtanzahl von Byte, die von " +
       "der Abfrage ausgew\u00E4hlt wurden." }
   };

   /**
    * ResourceBundle calls this method lazily, on the first lookup, and builds its internal map
    * from the array once. Changes to the array made after that first lookup therefore do not reach
    * the map the bundle already built.
    */
   public Object[][] getContents()
   {
     // Returns the static array itself rather than a new array, so every call yields the same
     // object and the table is allocated only once, when the class is initialised.
     return contents;
   }
}
