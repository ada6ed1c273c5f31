/*
 * Supplies the Norwegian texts for the Summary Advisor messages, report titles, column labels and
 * help paragraphs as a ListResourceBundle. Each entry pairs a message code (ORA-, QSM- or QSMA-
 * prefixed) with its text. Many texts carry numbered placeholders such as {0} or {3}. When
 * java.text.MessageFormat fills them, arguments bind by number, not by order in the text.
 * QSM-00563, for example, shows {4} before {3}, and QSM-00564 uses {1} twice. The ResourceBundle
 * machinery reads the entry table through getContents, and callers then look up a text by its code
 * string.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/** 
  This class contains strings that must be included as part of the text sent to the user. Every string that is sent to the user must be 
  placed in this table. Strings not meant to be visible to the user must not be stored here. This class is a default class for Norwegian. 
*/

public class QsmaTextList_no extends ListResourceBundle
{
    /**
     * Holds the platform line separator, read once when the class loads, so it is "\r\n" on
     * Windows and "\n" on most other systems. The entries below build their line breaks from the
     * literal "\n" instead, so their breaks are a single line feed on every platform. This field
     * has no effect on them.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    /**
     * The Java escape "\\n" makes this a two-character string: a backslash followed by the letter
     * n. It is not a line-break character, which makes it suitable where a literal backslash-n
     * sequence must survive into generated output and be interpreted later.
     */
    private static final String HTML_NEWLINE = "\\n";

/**
  Contents for the QSMA package. 

  <P>Each entry is a separate Object containing a message name and the message string. 

*/

    static final Object[][] contents = { 

          { "ORA-30479", "Summary Advisor-feil"  + "\n" + "{0}" },

          { "ORA-32338", "Summary Advisor ble fullført med advarsler"  + ":" + "\n" + "\n" + "{0}" },

          { "QSM-00550", "filterelementtypen {0} mangler de nødvendige dataene" },

          { "QSM-00551", "filen {0} ble ikke funnet" },

          { "QSM-00552", "arbeidsmengdekilden var ikke definert eller ble ikke gjenkjent" },

          { "QSM-00553", "strengverdien for filterelementet {0} har en maksimal lengde på {1} tegn" },

          { "QSM-00554", "det nødvendige tabellnavnet var ikke angitt" },

          { "QSM-00555", "det er ikke mulig å få tilgang til tabellen {0} eller den finnes ikke" },

          { "QSM-00556", "filen {0} kunne ikke åpnes" },

          { "QSM-00557", "det er ikke mulig å få tilgang til eieren {0} eller eieren finnes ikke" },

          { "QSM-00558", "det oppstod en feil ved lesing av filen {0}" },

          { "QSM-00559", "arbeidsmengden finnes allerede for den angitte arbeidsmengde-ID-en" },

          { "QSM-00560", "tegnet {0} er ugyldig på linje {1}, kolonne {2}" },

          { "QSM-00561", "fant {0} på linje {1}, kolonne {2}." + "\n"
                         + "\n" + "Forventer 1 av de følgende elementene:"
                         + "\n" + "\n" + "{3}" },

          { "QSM-00562", "den forespurte veilederoppgaven ble ikke funnet" },

          { "QSM-00563", "fant {0} på linje {1}, kolonne {2} i filen {4}."
                        + "\n" + "\n"  + "Forventer 1 av de følgende elementene:"
                         + "\n" + "\n" + "{3}" },

          { "QSM-00564", "det oppstod en intern leksikalsk feil: {1}{1}{0}" },

          { "QSM-00565", "{0} ble ikke funnet ved validering av {1} på linje {2}, kolonnen {3}" },

          { "QSM-00566", "{0} er tvetydig ved validering av {1} på linje {2}, i kolonnen {3}" },

          { "QSM-00567", "det oppstod en kjøretidsfeil: {0}" },

          { "QSM-00568", "slutt på filen ble funnet" },

          { "QSM-00569", "den nødvendige kolonnen {0} ble ikke funnet i tabellen {1}" },

          { "QSM-00570", "jobben ble avsluttet med feil. Statusendringer er ikke tillatt" },

          { "QSM-00571", "jobben er allerede fullført. Statusendringer er unødvendig" },

          { "QSM-00572", "ingen registertilkobling er etablert" },

          { "QSM-00573", "datoen {0} må være i formatet DD/MM/ÅÅÅÅ HH24:MI:SS eller i formatet DD/MM/ÅÅÅÅ" },

          { "QSM-00574", "det var ikke mulig å få tilgang til filen {0} på grunn av et sikkerhetsbrudd" },

          { "QSM-00575", "strengen {0} kan ikke konverteres til et tall" },

          { "QSM-00576", "en brukbar Oracle Trace-samling ble ikke funnet i skjemaet {0}" },

          { "QSM-00577", "den gjeldende operasjonen ble avbrutt av brukeren" },

          { "QSM-00578", "En midlertidig fil kan ikke opprettes ved hjelp av angivelsen {0}." },

          { "QSM-00579", "jobben er allerede fullført. Annullering er unødvendig" },

          { "QSM-00580", "jobben ble avsluttet med feil. Annullering er ikke tillatt" },

          { "QSM-00581", "Intern feil: {0}: {1}" },

          { "QSM-00582", "en databasefeil har oppstått." + "\n" + "\n" + "{0}" },

          { "QSM-00583", "filterelementtypen {0} er ugyldig" },

          { "QSM-00584", "SQL-hurtigbufferen er ikke tilgjengelig for brukeren {0}" },

          { "QSM-00585", "arbeidsmengden ble ikke funnet for arbeidsmengde-ID-en {0}" },

          { "QSM-00586", "filteret ble ikke funnet for filter-ID-en {0}" },

          { "QSM-00587", "analysedataene ble ikke funnet for kjøre-ID-en {0}" },

          { "QSM-00588", "den gjeldende brukeren har ikke privilegier til å få tilgang til den forespurte arbeidsmengden, som eies av brukeren {0}" },

          { "QSM-00589", "den gjeldende brukeren har ikke privilegier til å få tilgang til det forespurte arbeidsmengdefilteret, som eies av brukeren {0}" },

          { "QSM-00590", "den gjeldende brukeren har ikke privilegier til å få tilgang til de forespurte veilederelementene, som eies av brukeren {0}" },

          { "QSM-00591", "den angitte rapportstilen {0} ble ikke funnet" },

          { "QSM-00592", "det angitte rapportfeltet {0} finnes allerede" },

          { "QSM-00593", "det angitte rapportfeltet {0} ble ikke funnet" },

          { "QSM-00594", "det angitte ID-nummeret blir allerede brukt av en annen bruker" },

          { "QSM-00595", "det angitte ID-nummeret blir brukt av et objekt for veilederen {0}, og kan ikke brukes til denne operasjonen" },

          { "QSM-00596", "det angitte ID-nummeret kan ikke være NULL eller 0" },

          { "QSM-00597", "fant {0} på linje {1}, kolonnen {2}" },

          { "QSM-00598", "den minste verdiområdeverdien for filterelementet {0} er større enn den største verdiområdeverdien" },

          { "QSM-00599", "det angitte arbeidsbelastningsfilteret inneholder elementer som ikke støttes for den angitte operasjonen:" + "\n" + "{0}" },

          { "QSM-00600", "ID-en {0} er ikke en gyldig Summary Advisor-kjøring eller arbeidsmengde-ID for den gjeldende brukeren" },

          { "QSM-00601", "flaggverdien {0} for Summary Advisor-detaljrapporten er ugyldig" },

          { "QSM-00602", "filterelementet {0} inneholder en ugyldig liste over navn: {1}" },

          { "QSM-00603", "SQL-setningen som begynner med nøkkelordet {0}, støttes ikke på linje {1}, kolonnen {2}" },

          { "QSM-00604", "Filterelementet {0} kan ikke legges til fordi filterelementet {1} finnes allerede i registeret" },

          { "QSM-00605", "Summary Advisor-registeret er ikke riktig definert eller det er ikke tilgjengelig. De følgende skjemaobjektene ble ikke funnet:" + "\n" + "{0}" },

          { "QSM-00606", "Maksimalt antall samtidige LONG-tilganger er nådd" },

          { "QSM-00607", "Filterelementet {0} inneholder et skjemanavn som ikke finnes i databasen: {1}" },

          { "QSM-00608", "Filterelementet {0} inneholder et tabellnavn som ikke finnes i databasen: {1}" },

          { "QSM-00701", "Søkeområdet for {0}.{1} er beskåret av {2}% for å få veilederen til å kjøre raskere." },

          { "QSM-00702", "Nivået {0} i dimensjonen {1}.{2} er beskåret fra søkeområdet for faktatabellen {7}.{8}."
                         + " Dette nivået (kardinalitet = {3}) fastsettes av nivået {4} (kardinalitet = {5}) og andelen av kardinaliteter er {6}%." },

          { "QSM-00703", "Kardinaliteten for tabellen {0}.{1} mangler." },

          { "QSM-00704", "Kardinaliteten for kolonnen {0} i tabellen {1}.{2} mangler." },

          { "QSM-00705", "Kardinaliteten for den åpne visningen {0}.{1} mangler." },

          { "QSM-00706", "Søkeområdet for {0}.{1} kunne ikke beskjæres til nivået som er angitt av parameteren QSMAE_AEP_MAX_LAT_SIZE, som har verdien {2}."
                         + " Den effektive verdien av parameteren for denne faktatabellen er {3}." },

          { "QSM-00707", "Tabellen {0}.{1} er beskåret fra listen over faktatabeller som er betraktet i en hypotetisk generering av arbeidsbelastning."
                         + " Du vil kanskje øke verdien for parameteren QSMAE_AEP_MAX_FACT_TABLES (den gjeldende verdien er {2})." },

          { "QSMA-1001", "Samler arbeidsmengdeavhengigheter" },

          { "QSMA-1002", "Avhengigheter skannet: {0}" },

          { "QSMA-1003", "Setninger skannet: {0}" },

          { "QSMA-1004", "Setninger behandlet: Skannet: {0}   Lagret: {1}" },

          { "QSMA-1005", "Samler arbeidsmengdesetninger" },

          { "QSMA-1006", "Samler veilederarbeidsmengde fra Oracle SQL-hurtigbufferen" },

          { "QSMA-1007", "Samler veilederarbeidsmengde fra brukertabellen {0}" },

          { "QSMA-1008", "Rydder gammel informasjon om arbeidsmengde" },

          { "QSMA-1009", "forts.>" },

          { "QSMA-1010", "tabell" },

          { "QSMA-1011", "SQL-setning" },

          { "QSMA-1012", "kolonne" },

          { "QSMA-1013", "Samler veilederarbeidsmengde fra Oracle Trace" },

          { "QSMA-1014", "optimalisatorhint" },

          { "QSMA-1100", "" },

          { "QSMA-1101", "SQL-hurtigbuffersamling" },

          { "QSMA-1102", "Brukertabellsamling" },

          { "QSMA-1103", "Oracle Trace-samling" },

          { "QSMA-1104", "Filteret ble opprettet" },

          { "QSMA-1105", "Skriver arbeidsmengdedetaljer" },

          { "QSMA-1106", "Skriver arbeidsmengdespørringsdetaljer" },

          { "QSMA-1107", "Skriver arbedsmengdefilterdetaljer" },

          { "QSMA-1108", "Skriver aktivitetsloggdetaljer" },

          { "QSMA-1109", "Skriver aktivitetsjournaldetaljer" },

          { "QSMA-1110", "Skriver anbefalinger for åpen visning" },

          { "QSMA-1111", "Skriver bruk av åpen visning" },

          { "QSMA-1112", "Skriver SQL-analysatordetaljer" },

          { "QSMA-1113", "Summary Advisor-detaljrapport" },

          { "QSMA-1114", "Summary Advisor-anbefalingsskript" },

          { "QSMA-1200", "Setningen ble avvist på grunn av from$_subquery" },

          { "QSMA-1201", "Setningen ble avvist på grunn av ugyldig verb" },

          { "QSMA-1202", "Setningen ble avvist på grunn av ugyldige tabeller" },

          { "QSMA-1203", "Setningen ble avvist på grunn av kardinalitetsfilteret" },

          { "QSMA-1204", "Setningen ble avvist på grunn av frekvensfilteret" },

          { "QSMA-1205", "Setningen ble avvist på grunn av responstidsfilteret" },

          { "QSMA-1206", "Setningen ble avvist på grunn av manglende eierdata" },

          { "QSMA-1207", "Setningen ble avvist fordi den kunne ikke leses" },

          { "QSMA-PRODUCT_01", "Oracle Summary Advisor 9i - Produksjon" },

          { "QSMA-TITLE_01", "Summary Advisor-detaljrapport" },

          { "QSMA-TITLE_02", "Arbeidsmengdefilterdetaljer" },

          { "QSMA-TITLE_03", "Detaljer for arbeidsmengdesamling" },

          { "QSMA-TITLE_04", "Arbeidsmengdespørringsdetaljer" },

          { "QSMA-TITLE_05", "SQL-analysatordetaljer" },

          { "QSMA-TITLE_06", "Anbefalinger for åpen visning" },

          { "QSMA-TITLE_07", "Analyserapport" },

          { "QSMA-TITLE_08", "Aktivitetsloggdetaljer" },

          { "QSMA-TITLE_09", "Aktivitetsjournaldetaljer" },

          { "QSMA-TITLE_10", "Summary Advisor-detaljrapport" },

          { "QSMA-TITLE_11", "Bruk av åpen visning" },

          { "QSMA-TITLE_12", "Hjelp til Summary Advisor-detaljrapport" },

          { "QSMA-TITLE_13", "Oversikt" },

          { "QSMA-TOC", "Innholdsfortegnelse" },

          { "QSMA-HELP", "Hjelp" },

          { "QSMA-HOME", "Home-katalog for rapport" },

          { "QSMA-PAGEFORMAT", "Side {0}" },

          { "QSMA-TEXT_01", "Bruker:" },

          { "QSMA-TEXT_02", "Tabellnavn" },

          { "QSMA-TEXT_03", "Responstid" },

          { "QSMA-TEXT_04", "Frekvens" },

          { "QSMA-TEXT_05", "Prioritet" },

          { "QSMA-TEXT_06", "Brukernavn" },

          { "QSMA-TEXT_07", "Applikasjon" },

          { "QSMA-TEXT_08", "Filter" },

          { "QSMA-TEXT_09", "Parameter 1 inneholder {0}" },

          { "QSMA-TEXT_10", "Type" },

          { "QSMA-TEXT_11", "Parameter 1 <= {0} <= Parameter 2" },

          { "QSMA-TEXT_12", "Parameter 1" },

          { "QSMA-TEXT_13", "Parameter 2" },

          { "QSMA-TEXT_14", "Utvelgelsesregel" },

          { "QSMA-TEXT_15", "Filterelementtype" },

          { "QSMA-TEXT_16", "Rapportutvalg:" },

          { "QSMA-TEXT_17", "{0} >= Parameter 1" },

          { "QSMA-TEXT_18", "Sist brukt" },

          { "QSMA-TEXT_19", "Samling" },

          { "QSMA-TEXT_20", "Spørring" },

          { "QSMA-TEXT_21", "ID" },

          { "QSMA-TEXT_22", "Startdato" },

          { "QSMA-TEXT_23", "Sluttdato" },

          { "QSMA-TEXT_24", "Status" },

          { "QSMA-TEXT_25", "Siste melding" },

          { "QSMA-TEXT_26", "Feilkode" },

          { "QSMA-TEXT_27", "Dato" },

          { "QSMA-TEXT_28", "Type" },

          { "QSMA-TEXT_29", "Tekst" },

          { "QSMA-TEXT_30", "Uopprettelig feil" },

          { "QSMA-TEXT_31", "Avvik" },

          { "QSMA-TEXT_32", "Feilleting" },

          { "QSMA-TEXT_33", "Rasjonale" },

          { "QSMA-TEXT_34", "Informasjon" },

          { "QSMA-TEXT_35", "*" },

          { "QSMA-TEXT_36", "SQL-setning" },

          { "QSMA-TEXT_37", "MView-navn" },

          { "QSMA-TEXT_38", "Handling" },

          { "QSMA-TEXT_39", "Lagring" },

          { "QSMA-TEXT_40", "Vinning" },

          { "QSMA-TEXT_41", "Nytteforhold" },

          { "QSMA-TEXT_42", "Ingen data å rapportere" },

          { "QSMA-TEXT_43", "Alle poster" },

          { "QSMA-TEXT_44", "Etter ID-nummer" },

          { "QSMA-TEXT_45", "Faktatabeller" },

          { "QSMA-TEXT_46", "Grupperingsnivåer" },

          { "QSMA-TEXT_47", "Nummer" },

          { "QSMA-TEXT_48", "Faktatabeller" },

          { "QSMA-TEXT_49", "Grupperingsnivåer" },

          { "QSMA-TEXT_50", "{0} <= Parameter 2" },

          { "QSMA-TEXT_51", "Alle verdier samsvarer" },

          { "QSMA-TEXT_52", "Rangering" },

          { "QSMA-TEXT_53", "Nytte" },

          { "QSMA-TEXT_54", "Kardinalitet" },

          { "QSMA-TEXT_55", "Resultatstørrelse" },

          { "QSMA-TEXT_56", "Del {0} av {1}" },

          { "QSMA-TEXT_57", "byte" },

          { "QSMA-TEXT_58", "Oversikt over anbefalinger" },

          { "QSMA-TEXT_59", "Anbefalingsdetaljer" },

          { "QSMA-TEXT_60", "Uspesifisert" },

          { "QSMA-TEXT_61", "Summary Advisor-anbefalingsskript" },

          { "QSMA-TEXT_62", "Anbefalinger for kjøre-ID-nummer" },

          { "QSMA-TEXT_63", "Sekvens" },

          { "QSMA-TEXT_64", "Tabell" },

          { "QSMA-TEXT_65", "Vis" },

          { "QSMA-HELP_01", "Type beskriver den bestemte veilederaktiviteten som er lagret i registeret." 
                         + " Hvis verdien er nøkkelordet UNUSED, er veilederaktiviteten ikke utført, og oppføringen betraktes som en midlertidig plassholder." },

          { "QSMA-HELP_02", "ID-nummer viser det unike identifikasjonenummeret som er tildelt til veilederaktiviteten." },

          { "QSMA-HELP_03", "Filternummer representerer et valgfritt arbeidsmengdefilter som brukes til å presisere settet av mål-SQL-setninger under veilederaktiviteten." },

          { "QSMA-HELP_04", "Status representer den gjeldende statusen for veilederaktiviteten. Når denne verdien vises, blir det mulig å fastsette om en aktivitet er fullført uten feil." },

          { "QSMA-HELP_05", "Startdato viser faktisk dato og klokkeslett da veilederaktviteten ble startet." },

          { "QSMA-HELP_06", "Sluttdato viser faktisk dato og klokkeslett da veilederaktiviteten ble avsluttet." },

          { "QSMA-HELP_07", "Feilkode representerer Oracle-feilkoden som er tildelt til en aktivitet som er avsluttet før den vellykkede fullføringen." },

          { "QSMA-HELP_08", "Siste melding viser den siste statusen som ble registrert av veilederen før den ble avsluttet." 
                         + " Hvis en aktivitet ble avsluttet med feil, vil meldingen være en Oracle-feilmelding." },

          { "QSMA-HELP_09", "Dato viser når veilederen registrerte journaloppføringen." },

          { "QSMA-HELP_10", "Type klassifiserer journaloppføringen i én av disse kategoriene: Unntak, Rasjonale, Informasjon eller Feilleting" },

          { "QSMA-HELP_11", "Tekst-feltet viser den faktiske registrerte teksten  " },

          { "QSMA-HELP_12", "Filternummer viser det unike identifikasjonsnummeret som er tildelt til filtergruppen." 
                         + " En filtergruppe kan ha 1 til 10 filterelementer som brukes til å presisere arbeidsmengden." },

          { "QSMA-HELP_13", "Filterelementtype representerer den bestemte type filter som vil bli brukt til arbeidsmengden. Som en regel må elementtyper være unike for filtergruppen." },

          { "QSMA-HELP_14", "Utvelgelsesregel forklarer hvordan dataene i filterelementet vil bli brukt for å presisere arbeidsmengden." },

          { "QSMA-HELP_15", "Verdien for Parameter 1 inneholder dataene som brukes av utvelgelsesregelen." 
                         + " Hvis Parameter 2 også brukes, vil den gjeldende verdien være nedre del av en verdiområdetest. Ellers vil verdien bli brukt som en likhetstest." },

          { "QSMA-HELP_16", "Verdien for Parameter 2 inneholder dataene som brukes av utvelgelsesregelen. Parameter 2 vil bare bli brukt som øvre del av en verdiområdetest." },

          { "QSMA-HELP_17", "Verdien for Tabell inneholder den fullstendige adressen til SQL-tabellen slik det blir referert til den av SQL-setninger for arbeidsmengde." },

          { "QSMA-HELP_18", "Verdien for Svar viser antall sekunder som kreves for å utføre spørringen." },

          { "QSMA-HELP_19", "Verdien for Frekvens viser antall ganger spørringen ble utført." },

          { "QSMA-HELP_20", "Prioritet representer en brukerangitt rangering for den bestemte spørringen." 
                         + " Verdisekvensen er fra 1 til 10 der 1 er den lavest mulige rangeringen." },

          { "QSMA-HELP_21", "Verdien for Sist brukt er siste dato og klokkeslett da spørringen ble utført." },

          { "QSMA-HELP_22", "Verdien for Brukernavn inneholder Oracle-brukernavnet som utførte spørringen." },

          { "QSMA-HELP_23", "Verdien for Applikasjon inneholder den opprinnelige kilden til den utførte spørringen." 
                         + " Hvis den opprinnelige kilden ikke er tilgjengelig, brukes arbeidsmengdesamlingen." },

          { "QSMA-HELP_24", "Verdien for Samling er ID-nummeret for den opprinnelige arbeidsmengdesamlingen." },

          { "QSMA-HELP_25", "Verdien for Spørring er et unikt identifiseringsnummer for spørringen." },

          { "QSMA-HELP_26", "SQL-setning er den fullstendige spørringen slik den ble registrert under operasjonen for arbeidsmengdesamling." },

          { "QSMA-HELP_27", "Ingen hjelp er tilgjengelig" },

          { "QSMA-HELP_28", "En stjerne angir et ubrukt dataelement. Når en veilederaktivitet behandler den gjeldende raden," 
                         + " vil den ikke ta denne kolonnen i betraktning når det tas beslutninger." },

          { "QSMA-HELP_29", "Denne delen beskriver de ulike veilederaktivitetene som er utført av den gjeldende brukeren." 
                         + " Blant aktivitetene er vedlikehold av arbeidsmengdefilter, innsamling av arbeidsmengde og analyseoperasjoner." },

          { "QSMA-HELP_30", "Denne delen beskriver de registrerte dataene. En journal er ganske enkelt en mekanisme for å tillate veilederen å registrere en hvilken som helst interessant hendelse som kan oppstå under behandlingen." },

          { "QSMA-HELP_31", "Denne delen beskriver filterene som er definert av den gjeldende brukeren. Et filter er et sett av regler som presiserer en målarbeidsmengde. Filtere kan brukes under innsamling av arbeidsmengder eller under analyse." },

          { "QSMA-HELP_32", "Denne delen beskriver de forskjellige arbeidsmengdesamlingene for den gjeldende brukeren." 
                         + " En enkelt samling inneholder alle SQL-spørringer fra minst én arbeidsmengdekilde etter at hvilke som helst valgfrie filtere er brukt." },

          { "QSMA-HELP_33", "Denne delen presenterer de faktiske arbeidsmengdespørringene for en arbeidsmengdesamling." 
                         + " Spørringene er formatert på nytt for å passe i et visbart område." },

          { "QSMA-HELP_34", "Ingen beskrivelse" },

          { "QSMA-HELP_35", "Denne delen inneholder detaljert informasjon om veilederanalyseøktene. Den presenterer ulike anbefalinger om opprettelse av nye åpne visninger i tillegg til fjerning av upassende eller kostbare åpne visninger." },

          { "QSMA-HELP_36", "ID-nummeret viser det unike identifikasjonsnummeret som er tildelt til veilederanalyseøkten." },

          { "QSMA-HELP_37", "MView inneholder eieren av den åpne visningen og navnet hvis den anbefalte handlingen er RETAIN eller DROP." },

          { "QSMA-HELP_38", "Verdien for Handling er den faktiske anbefalte handlingen som er foreskrevet av veilederen." },

          { "QSMA-HELP_39", "Verdien for Lagring representerer de faktiske eller beregnede lagringskravene hvis den åpne visningen er i byte." },

          { "QSMA-HELP_40", "Verdien for Vinning er den ventede trinnvise forbedrelsen i ytelse som oppnås ved å implementere denne anbefalingen." 
                         + " Forbedrelsen er relativ til det opprinnelige forholdet og antar at alle tidligere anbefalinger er implementert." },

          { "QSMA-HELP_41", "Verdien for Nytteforhold er forholdet mellom inkrementell forbedrelse i ytelsen og størrelsen på den åpne visningen." },

          { "QSMA-HELP_42", "Denne delen beskriver veilederens resultater fra en evaluering av eksisterende åpne visninger." },

          { "QSMA-HELP_43", "Verdien for Faktatabeller er en kommaseparert liste over fullstendige tabellnavn for de strukturerte anbefalingene." },

          { "QSMA-HELP_44", "MView-navnet er det fullstendige navnet på den eksisterende åpne visningen." },

          { "QSMA-HELP_45", "Verdien for Rangering angir den åpne visningens relative verdi." },

          { "QSMA-HELP_46", "Verdien for Lagring representer den gjeldende størrelsen på den åpne visningen i byte." },

          { "QSMA-HELP_47", "Verdien for Frekvens viser antall ganger det ble referert til den åpne visningen i arbeidsmengden." },

          { "QSMA-HELP_48", "Nytteverdien representerer den kumulative nytten av den åpne visningen." },

          { "QSMA-HELP_49", "Nytteforhold viser forholdet mellom nytteverdien og lagringsverdien." },

          { "QSMA-HELP_50", "Verdien for Spørring er SQL-setningen som brukes til å danne en åpen visning." },

          { "QSMA-HELP_51", "Verdien for Gruppenivå er en kommaseparert liste over grupperingsnivåer, hvis det finnes noen, for strukturerte anbefalinger." },

          { "QSMA-HELP_52", "Rasjonaleverdien gir en kort forklaring av hvordan anbefalingen ble etablert." },

          { "QSMA-HELP_53", "Verdien for kardinalitet er den totale kardinaliteten for alle tabeller det er referert til i spørringen." },

          { "QSMA-HELP_54", "Verdien for Resultatsett er det totale antall byte som er valgt av spørringen." }
        };

        /**
         * Returns the static contents table itself, not a copy. ListResourceBundle calls this
         * lazily on the first lookup and loads every key/value pair into its internal map. A
         * duplicate key would therefore keep only its later value, and a null key or value fails
         * with a NullPointerException during that load. Looking up a code that is absent here and
         * in any parent bundle makes getString throw MissingResourceException. Keys are matched
         * exactly, so "QSM-00551" finds "filen {0} ble ikke funnet". Formatting that text with
         * MessageFormat and the argument "a.txt" gives "filen a.txt ble ikke funnet". The
         * QSMA-1100 entry maps to an empty string, so looking it up succeeds and yields "".
         */
        public Object[][] getContents()
            {return contents;}

    }
