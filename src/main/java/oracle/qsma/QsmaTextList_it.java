/*
 * Supplies Italian text for the advisor's error messages, progress and activity-log messages,
 * workload reject reasons, report headings and report help paragraphs, as key/value pairs held in
 * one static two-column array. The class plugs into java.util.ResourceBundle: ListResourceBundle
 * calls getContents, builds its own lookup table from the returned pairs, and answers getString or
 * getObject by key. Because the class name ends in _it, ResourceBundle.getBundle can pick it for
 * an Italian locale when asked for the QsmaTextList family. Many values hold numbered placeholders
 * such as {0} that a formatter fills in later, so callers must pass arguments matching the indexes
 * each entry uses.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/**
 * Holds no instance state of its own, so every instance returns the same shared array.
 * ListResourceBundle reads the pairs lazily on the first lookup and keeps them in a hash map for
 * later calls. A key missing here and from any parent bundle makes getString throw
 * MissingResourceException. A pair whose key or value is null makes that first load throw
 * NullPointerException. A key listed twice keeps the later value.
 */
public class QsmaTextList_it extends ListResourceBundle 
{

  /**
   * Read once, when the class is initialised, from the line.separator system property, so its
   * value depends on the platform running the code, for example a carriage return plus line feed
   * on Windows and a single line feed on Unix-like systems. The message strings below write their
   * line breaks as a literal \n instead, so the breaks inside those values are the same on every
   * platform.
   */
  private static final String NEWLINE = System.getProperty("line.separator");
  /**
   * The Java literal "\\n" yields two characters, a backslash followed by the letter n, not a
   * line-break character. Its length is 2, whereas the "\n" used inside the message values below
   * has length 1.
   */
  private static final String HTML_NEWLINE = "\\n";


  static final Object[][] contents =
  {

// ------- Product Errors -------------------------------------------

    {"ORA-30479", "Errore di Summary Advisor\n{0}"},
    {"ORA-32338", "Elaborazione di Summary Advisor completata "
                   + "con avvertenze:\n\n{0}"},

// ------- QSM Errors -----------------------------------------------

    {"QSM-00550", "il tipo di elemento filtro {0} manca dei dati richiesti"},
    {"QSM-00551", "il file {0} non \u00e8 stato trovato"},
    {"QSM-00552","l'origine del carico di lavoro non \u00e8 stata definita "
                  + "o non \u00e8 stata riconosciuta"},
    {"QSM-00553", "il valore stringa per l''elemento filtro {0} "
                   + "ha una lunghezza massima di {1} caratteri"},
    {"QSM-00554", "il nome tabella richiesto non \u00e8 stato fornito"},
    {"QSM-00555", "impossibile accedere alla tabella {0} "
                   + "o la tabella non esiste"},
    {"QSM-00556", "non \u00e8 stato possibile aprire il file {0}"},
    {"QSM-00557", "impossibile accedere al proprietario {0} "
                   + "o il proprietario non esiste"},
    {"QSM-00558", "si \u00e8 verificato un errore durante la lettura del file {0}"},
    {"QSM-00559", "esiste gi\u00e0 un carico di lavoro per l'ID carico di lavoro"
                   + " specificato"},
    {"QSM-00560", "il carattere {0} non \u00e8 valido alla riga {1}, colonna {2}"},
    {"QSM-00561", "trovato {0} alla riga {1}, colonna {2}.\n\n"
                   + "Previsto uno dei seguenti elementi:\n\n{3}"},
    {"QSM-00562", "il task Advisor richiesto non \u00e8 stato trovato"},
    {"QSM-00563", "trovato {0} alla riga {1}, colonna {2} del file {4}.\n\n"
                   + "Previsto uno dei seguenti elementi:\n\n{3}"},
    {"QSM-00564", "si \u00e8 verificato un errore lessicale interno: "
                   + "{1}{1}{0}"},
    {"QSM-00565", "{0} non \u00e8 stato trovato durante la convalida di {1} "
                   + "alla riga {2}, colonna {3}"},
    {"QSM-00566", "{0} ambiguo durante la convalida di {1} alla riga {2}, "
                   + "colonna {3}"},
    {"QSM-00567", "si \u00e8 verificato un errore runtime: {0}"},
    {"QSM-00568", "\u00e8 stata rilevata la fine del file"},
    {"QSM-00569", "la colonna {0} richiesta non \u00e8 stata trovata "
                   + "nella tabella {1}"},
    {"QSM-00570", "il processo \u00e8 terminato con errori. Non sono consentite "
                   + "modifiche allo stato"},
    {"QSM-00571", "il processo \u00e8 gi\u00e0 stato completato. "
                   + "Non sono necessarie modifiche allo stato"},
    {"QSM-00572", "non \u00e8 stata stabilita alcuna connessione al repository"},
    {"QSM-00573", "la data {0} deve essere in formato "
                   + "\"DD/MM/YYYY HH24:MI:SS\" o \"DD/MM/YYYY\""},
    {"QSM-00574", "impossibile accedere al file {0} per "
	           + "una violazione della sicurezza"},
    {"QSM-00575", "la stringa {0} non pu\u00f2 essere convertita in un numero"},
    {"QSM-00576", "non \u00e8 stata trovata alcuna raccolta Oracle Trace "
                   + "utilizzabile nello schema {0}"},
    {"QSM-00577", "l'operazione corrente \u00e8 stata annullata dall'utente"},
    {"QSM-00578", "Impossibile creare un file temporaneo con la specifica "
                   + "{0}."},
    {"QSM-00579", "il processo \u00e8 gi\u00e0 stato completato. "
                   + "L'annullamento non \u00e8 necessario"},
    {"QSM-00580", "il processo \u00e8 terminato con errori. "
                   + "L'annullamento non \u00e8 consentito"},
    {"QSM-00581", "Errore interno: {0}: {1}"},
    {"QSM-00582", "si \u00e8 verificato un errore del database.\n\n{0}"},
    {"QSM-00583", "il tipo di elemento filtro {0} non \u00e8 valido"},
    {"QSM-00584", "l''utente {0} non pu\u00f2 accedere alla cache SQL"},
    {"QSM-00585", "non \u00e8 stato trovato il carico di lavoro per l''ID di "
                   + "carico di lavoro {0}"},
    {"QSM-00586",
     "non \u00e8 stato trovato il filtro per l''ID di filtro {0}"},
    {"QSM-00587",
     "non sono stati trovati i dati di analisi per l''ID di esecuzione {0}"},
    {"QSM-00588", "l''utente corrente non dispone del privilegio per "
                   + "accedere al carico di lavoro richiesto, di cui \u00e8 "
                   + "proprietario l''utente {0}"},
    {"QSM-00589", "l''utente corrente non dispone del privilegio per accedere "
                   + "al filtro del carico di lavoro richiesto, di cui \u00e8 "
                   + "proprietario l''utente {0}"},
    {"QSM-00590", "l''utente corrente non dispone del privilegio per accedere "
                   + "agli elementi Advisor richiesti, di cui \u00e8 "
                   + "proprietario l''utente {0}"},
    {"QSM-00591", "lo stile {0} del report specificato non \u00e8 stato trovato"},
    {"QSM-00592", "il campo {0} del report specificato esiste gi\u00e0"},
    {"QSM-00593", "il campo {0} del report specificato non \u00e8 stato trovato"},
    {"QSM-00594", "il numero ID specificato \u00e8 gi\u00e0 utilizzato da un altro utente"},
    {"QSM-00595", "il numero ID specificato \u00e8 utilizzato da un oggetto Advisor "
                   + "{0} e non pu\u00f2 essere utilizzato per questa operazione"},
    {"QSM-00596", "un numero ID specificato non pu\u00f2 essere NULL o zero"},
    {"QSM-00597", "trovato {0} alla riga {1}, colonna {2}"},
    {"QSM-00598", "il valore di intervallo minimo per l''elemento filtro "
                   + "{0} \u00e8 maggiore del valore di intervallo massimo"},
    {"QSM-00599", "il filtro del carico di lavoro fornito contiene elementi "
		+ "non supportati per l''operazione del carico di lavoro richiesta:"
		+ "\n{0}"},
    {"QSM-00600", "l''ID {0} non \u00e8 un ID di carico di lavoro "
                   + "o di esecuzione Summary Advisor valido per "
                   + "l''utente corrente"},
    {"QSM-00601",
                "il valore flag di {0} per il report dettagliato "
                + "Summary Advisor non \u00e8 valido"},
    {"QSM-00602",
                "l''elemento filtro {0} contiene una lista di nomi non valida: {1}"},

    {"QSM-00603",
                      "L''istruzione SQL che inizia con la parola chiave {0} "
                      + "non \u00e8 supportata alla riga {1}, colonna {2}"},

    {"QSM-00604",
                      "Impossibile aggiungere l''elemento filtro {0} "
                      + "perch\u00e9 l''elemento filtro {1} esiste gi\u00e0 "
                      + "nel repository."},

    {"QSM-00605",
                     "Il repository di Summary Advisor non \u00e8 stato impostato "
                     + "correttamente oppure non \u00e8 accessibile. Impossibile "
                     + "individuare i seguenti oggetti dello schema:\n"
                     + "{0}"},

    {"QSM-00606",
                  "\u00c8 stato raggiunto il numero massimo di accessi di tipo "
                  + "LONG concorrenti"},

    {"QSM-00607",
                     "L''elemento filtro {0} contiene il nome di uno schema "
                     + "che non esiste nel database: {1}"},

    {"QSM-00608",
                     "L''elemento filtro {0} contiene il nome di una tabella "
                     + "che non esiste nel database: {1}"},

    {"QSM-00701",
                     "Lo spazio di ricerca per {0}.{1} \u00e8 stato eliminato "
                     + "da {2}% per accelerare l''esecuzione di Advisor."},

    {"QSM-00702",
                     "Il livello {0} nella dimensione {1}.{2} "
                     + "\u00e8 stato eliminato dallo spazio di ricerca "
                     + "della fact table {7}.{8}. Questo livello "
                     + "(cardinalit\u00e0 = {3}) \u00e8 determinato dal livello {4} "
                     + "(cardinalit\u00e0 = {5}) e il rapporto delle "
                     + "cardinalit\u00e0 \u00e8 {6}%."},

    {"QSM-00703",
                     "Cardinalit\u00e0 della tabella {0}.{1} mancante."},

    {"QSM-00704",
                     "Cardinalit\u00e0 della colonna {0} nella tabella "
                     + "{1}.{2} mancante."},

    {"QSM-00705",
                     "Cardinalit\u00e0 della vista materializzata {0}.{1} mancante."},

    {"QSM-00706",
                     "Impossibile eliminare lo spazio di ricerca per "
                     + "{0}.{1} nel livello indicato dal parametro "
                     + "QSMAE_AEP_MAX_LAT_SIZE il cui valore \u00e8 {2}. "
                     + "L''effettivo valore del parametro per questa "
                     + "fact table \u00e8 {3}."},

    {"QSM-00707",
                     "La tabella {0}.{1} \u00e8 stata eliminata dalla lista "
                     + "di fact table considerata nell''ipotetica "
                     + "generazione del carico di lavoro. \u00c8 possibile "
                     + "che si desideri aumentare il valore del parametro "
                     + "QSMAE_AEP_MAX_FACT_TABLES (il valore corrente "
                     + "\u00e8 {2})."},

// **
// ** Technology Messages:  1001 - 1099
// **

    {"QSMA-1001", "Raccolta delle dipendenze del carico di lavoro"},
    {"QSMA-1002", "Dipendenze esaminate: {0}"},
    {"QSMA-1003", "Istruzioni esaminate: {0}"},
    {"QSMA-1004", "Istruzioni elaborate: esaminate: {0}   salvate: {1}"},
    {"QSMA-1005", "Raccolta istruzioni del carico di lavoro"},
    {"QSMA-1006", "Raccolta carico di lavoro advisor dalla cache Oracle SQL"},
    {"QSMA-1007", "Raccolta del carico di lavoro advisor dalla tabella utente {0}"},
    {"QSMA-1008", "Rimozione delle informazioni obsolete sul carico di lavoro"},
    {"QSMA-1009", "cont>"},
    {"QSMA-1010", "tabella"},
    {"QSMA-1011", "istruzione SQL"},
    {"QSMA-1012", "colonna"},
    {"QSMA-1013", "Raccolta del carico di lavoro advisor da Oracle Trace"},
    {"QSMA-1014", "suggerimento di ottimizzazione"},

// **
// ** Activity Log Messages: 1100 - 1199
// **

    {"QSMA-1100", ""},
    {"QSMA-1101", "Raccolta cache SQL"},
    {"QSMA-1102", "Raccolta delle tabelle utente"},
    {"QSMA-1103", "Raccolta Oracle Trace"},
    {"QSMA-1104", "Filtro creato"},
    {"QSMA-1105", "Scrittura dei dettagli del carico di lavoro"},
    {"QSMA-1106", "Scrittura dei dettagli di query del carico di lavoro"},
    {"QSMA-1107", "Scrittura dei dettagli di filtro del carico di lavoro"},
    {"QSMA-1108", "Scrittura dei dettagli di log delle attivit\u00e0"},
    {"QSMA-1109", "Scrittura dei dettagli del giornale delle attivit\u00e0"},
    {"QSMA-1110", "Scrittura dei suggerimenti sulle viste materializzate"},
    {"QSMA-1111", "Scrittura dell'uso delle viste materializzate"},
    {"QSMA-1112", "Scrittura dei dettagli dell'analizzatore SQL"},
    {"QSMA-1113", "Report dettagliato Summary Advisor"}, 
    {"QSMA-1114", "Script suggerimenti Summary Advisor"},

// **
// ** Workload Reject Codes: 1200 - 1299
// **

   {"QSMA-1200", "Istruzione rifiutata a causa di \"from$_subquery\""},
   {"QSMA-1201", "Istruzione rifiutata a causa di un verbo non valido"},
   {"QSMA-1202", "Istruzione rifiutata a causa di tabelle non valide"},
   {"QSMA-1203", "Istruzione rifiutata a causa del filtro di cardinalit\u00e0"},
   {"QSMA-1204", "Istruzione rifiutata a causa del filtro di frequenza"},
   {"QSMA-1205", "Istruzione rifiutata a causa del filtro del tempo di risposta"},
   {"QSMA-1206", "Istruzione rifiutata a causa di dati utente mancanti"},
   {"QSMA-1207", "Istruzione rifiutata a causa di mancata lettura"},

// *** 
// *** Online Report Text
// ***

   {"QSMA-PRODUCT_01",  "Oracle Summary Advisor 9i - Production"},
   {"QSMA-TITLE_01",    "Report dettagliato Summary Advisor"},
   {"QSMA-TITLE_02",    "Dettagli filtro del carico di lavoro"},
   {"QSMA-TITLE_03",    "Dettagli raccolta del carico di lavoro"},
   {"QSMA-TITLE_04",    "Dettagli query del carico di lavoro"},
   {"QSMA-TITLE_05",    "Dettagli analizzatore Sql"},
   {"QSMA-TITLE_06",    "Suggerimenti viste materializzate"},
   {"QSMA-TITLE_07",    "Report di analisi"},
   {"QSMA-TITLE_08",    "Dettagli del log attivit\u00e0"},
   {"QSMA-TITLE_09",    "Dettagli del giornale delle attivit\u00e0"},
   {"QSMA-TITLE_10",    "Report dettagliato Summary Advisor"},
   {"QSMA-TITLE_11",    "Uso delle viste materializzate"},
   {"QSMA-TITLE_12",    "Guida in linea del report dettagliato Summary Advisor"},
   {"QSMA-TITLE_13",    "Panoramica"},
   {"QSMA-TOC",         "Sommario"},
   {"QSMA-HELP",        "?"},
   {"QSMA-HOME",        "Home report"},
   {"QSMA-PAGEFORMAT",  "Pagina {0}"},
   {"QSMA-TEXT_01",     "Utente:"},
   {"QSMA-TEXT_02",     "Nome tabella"},
   {"QSMA-TEXT_03",     "Tempo di risposta"},
   {"QSMA-TEXT_04",     "Frequenza"},
   {"QSMA-TEXT_05",     "Priorit\u00e0"},
   {"QSMA-TEXT_06",     "Nome utente"},
   {"QSMA-TEXT_07",     "Applicazione"},
   {"QSMA-TEXT_08",     "Filtro"},
   {"QSMA-TEXT_09",     "Il parametro 1 contiene {0}"},
   {"QSMA-TEXT_10",     "Tipo"},
   {"QSMA-TEXT_11",     "Parametro 1 <= {0} <= parametro 2"},
   {"QSMA-TEXT_12",  "Parametro 1"},
   {"QSMA-TEXT_13",  "Parametro 2"},
   {"QSMA-TEXT_14",  "Regola di selezione"},
   {"QSMA-TEXT_15",  "Tipo di elemento filtro"},
   {"QSMA-TEXT_16",  "Selezione report:"},
   {"QSMA-TEXT_17",  "{0} >= parametro 1"},
   {"QSMA-TEXT_18",  "Ultimo uso"},
   {"QSMA-TEXT_19",  "Raccolta"},
   {"QSMA-TEXT_20",  "Query"},
   {"QSMA-TEXT_21",  "ID"},
   {"QSMA-TEXT_22",  "Data di inizio"},
   {"QSMA-TEXT_23",  "Data di fine"},
   {"QSMA-TEXT_24",  "Stato"},
   {"QSMA-TEXT_25",  "Ultimo messaggio"},
   {"QSMA-TEXT_26",  "Codice errore"},
   {"QSMA-TEXT_27",  "Data"},
   {"QSMA-TEXT_28",  "Tipo"},
   {"QSMA-TEXT_29",  "Testo"},
   {"QSMA-TEXT_30",  "Errore irreversibile"},
   {"QSMA-TEXT_31",  "Eccezione"},
   {"QSMA-TEXT_32",  "Debug"},
   {"QSMA-TEXT_33",  "Motivazione"},
   {"QSMA-TEXT_34",  "Informazioni"},
   {"QSMA-TEXT_35",  "*"},
   {"QSMA-TEXT_36",  "Istruzione SQL"},
   {"QSMA-TEXT_37",  "Nome MView"},
   {"QSMA-TEXT_38",  "Azione"},
   {"QSMA-TEXT_39",  "Memoria"},
   {"QSMA-TEXT_40",  "Guadagno"},
   {"QSMA-TEXT_41",  "Rapporto di vantaggio"},
   {"QSMA-TEXT_42",  "Nessun dato da riportare"},
   {"QSMA-TEXT_43",  "Tutti i record"},
   {"QSMA-TEXT_44",  "Per numero ID"},
   {"QSMA-TEXT_45",  "Fact table"},
   {"QSMA-TEXT_46",  "Livelli di raggruppamento"},
   {"QSMA-TEXT_47",  "Numero"},
   {"QSMA-TEXT_48",  "Fact table"},
   {"QSMA-TEXT_49",  "Livelli di raggruppamento"},
   {"QSMA-TEXT_50",  "{0} <= parametro 2"},
   {"QSMA-TEXT_51",  "Tutti i valori corrispondenti"},
   {"QSMA-TEXT_52",  "Classifica"},
   {"QSMA-TEXT_53",  "Vantaggio"},
   {"QSMA-TEXT_54",  "Cardinalit\u00e0"},
   {"QSMA-TEXT_55",  "Dimensione risultato"},
   {"QSMA-TEXT_56",  "Sezione {0} di {1}"},
   {"QSMA-TEXT_57",  "byte"},
   {"QSMA-TEXT_58",  "Panoramica sui suggerimenti"},
   {"QSMA-TEXT_59",  "Dettagli sui suggerimenti"},
   {"QSMA-TEXT_60",  "Non specificato"},
   {"QSMA-TEXT_61",  "Script suggerimenti Summary Advisor"},
   {"QSMA-TEXT_62",  "Suggerimenti per l'ID di esecuzione #"},
   {"QSMA-TEXT_63",  "Sequenza"},
   {"QSMA-TEXT_64",  "Tabella"},
   {"QSMA-TEXT_65",  "Vista"},


   {"QSMA-HELP_01",  "Il campo Tipo descrive l'attivit\u00e0 "
         + "specifica Advisor salvata nel repository. Se il valore corrisponde "
         + "alla parola chiave UNUSED, l'attivit\u00e0 advisor non \u00e8 "
         + "stata eseguita e la voce viene considerata un segnaposto "
         + "temporaneo."},

   {"QSMA-HELP_02",  "Il numero ID mostra il numero di identificazione "
         + "univoco assegnato all'attivit\u00e0 Advisor."},

   {"QSMA-HELP_03",  "Il numero Filtro rappresenta un filtro del carico "
         + "di lavoro opzionale per ridefinire il set di istruzioni SQL "
         + "di destinazione durante l'attivit\u00e0 Advisor."},

   {"QSMA-HELP_04",  "Il campo Stato rappresenta lo stato corrente "
         + "dell'attivit\u00e0 Advisor. Visualizzando questo valore \u00e8 possibile "
         + "stabilire se un'attivit\u00e0 \u00e8 stata completata senza errori."},

   {"QSMA-HELP_05",  "Il campo Data di inizio mostra la data e l'ora "
         + "in cui \u00e8 stata avviata l'attivit\u00e0 Advisor."},

   {"QSMA-HELP_06",  "Il campo Data di fine mostra la data e l'ora in "
         + "cui \u00e8 terminata l'attivit\u00e0 Advisor."},

   {"QSMA-HELP_07",  "Il campo Codice di errore rappresenta il codice "
         + "di errore Oracle assegnato a un'attivit\u00e0 interrotta prima "
         + "del completamento."},

   {"QSMA-HELP_08",  "Il campo Ultimo messaggio mostra l'ultimo stato "
         + "registrato dall'attivit\u00e0 Advisor prima della fine. Se un'attivit\u00e0 "
         + "\u00e8 terminata con errori, il messaggio sar\u00e0 "
         + "un messaggio di errore Oracle."},

   {"QSMA-HELP_09",  "Il campo Data mostra il momento in cui Advisor ha "
         + "registrato la voce del giornale."},

   {"QSMA-HELP_10",  "Il campo Tipo classifica la voce di giornale in una "
         + "delle seguenti categorie: Eccezione, Motivazione, Informazioni "
         + "o Debug"},

   {"QSMA-HELP_11",  "Il campo Testo visualizza il testo attualmente "
         + "registrato.  "},

   {"QSMA-HELP_12",  "Il numero Filtro mostra il numero di identificazione "
         + "univoco assegnato al gruppo di filtri. Un gruppo di filtri pu\u00f2 "
         + "avere da 1 a 10 elementi filtro utilizzati per ridefinire "
         + "il carico di lavoro."},

   {"QSMA-HELP_13",  "Il campo Tipo di elemento filtro rappresenta "
         + "il tipo specifico di filtro che sar\u00e0 applicato a un carico "
         + "di lavoro. Come regola generale, i tipi di elementi devono "
         + "essere univoci nel gruppo di filtri."},

   {"QSMA-HELP_14",  "La Regola di selezione descrive come verranno "
         + "utilizzati i dati dell'elemento filtro per ridefinire "
         + "il carico di lavoro."},

   {"QSMA-HELP_15",  "Il valore Parametro 1 contiene i dati utilizzati "
         + "dalla regola di selezione. Se viene utilizzato anche il valore "
         + "Parametro 2, il valore corrente sar\u00e0 il termine inferiore di "
         + "un test di intervallo; altrimenti, il valore sar\u00e0 utilizzato "
         + "come test di uguaglianza."},

   {"QSMA-HELP_16",  "Il valore Parametro 2 contiene i dati utilizzati "
         + "dalla regola di selezione. Il valore Parametro 2 verr\u00e0 "
         + "utilizzato solo come termine superiore di un test di intervallo."},

   {"QSMA-HELP_17",  "Il valore Tabella contiene la tabella SQL "
         + "completamente qualificata come tabella a cui fanno riferimento "
         + "le istruzioni SQL del carico di lavoro."},

    {"QSMA-HELP_18",  "Il valore Tempo di risposta riproduce il numero "
         + "di secondi richiesti per eseguire la query."},

   {"QSMA-HELP_19",  "Il valore Frequenza mostra quante volte \u00e8 stata "
         + "eseguita la query."},

   {"QSMA-HELP_20",  "Il campo Priorit\u00e0 rappresenta una classificazione "
         + "fornita dall'utente per una particolare query. I valori variano "
         + "da 1 a 10, dove 1 costituisce il livello pi\u00f9 basso."},

   {"QSMA-HELP_21",  "Il valore Ultimo uso rappresenta l'ultima data e ora "
         + "di esecuzione della query."},

   {"QSMA-HELP_22",  "Il valore Nome utente contiene il nome dell'utente "
         + "Oracle che ha eseguito la query."},

   {"QSMA-HELP_23",  "Il valore Applicazione contiene l'origine di base "
         + "della query eseguita. Se tale origine non \u00e8 disponibile, "
         + "viene utilizzata l'origine raccolta del carico di lavoro."},

   {"QSMA-HELP_24",  "Il valore Raccolta \u00e8 il numero ID della raccolta "
         + "del carico di lavoro originale."},

   {"QSMA-HELP_25",  "Il valore Query rappresenta il numero di "
         + "identificazione univoco della query."},

   {"QSMA-HELP_26",  "Il campo Istruzione SQL \u00e8 la query completamente "
         + "espansa, secondo quanto registrato durante l'operazione "
         + "di raccolta del carico di lavoro."},

   {"QSMA-HELP_27",  "Guida non disponibile"},

   {"QSMA-HELP_28",  "Un asterisco indica un dato non utilizzato. Quando "
         + "un'attivit\u00e0 Advisor elabora la riga corrente, non prende "
         + "in considerazione questa colonna durante il processo decisionale."},

   {"QSMA-HELP_29",  "Questa sezione descrive le diverse attivit\u00e0 Advisor "
         + "eseguite dall'utente corrente. Tali attivit\u00e0  includono "
         + "la gestione dei filtri del carico di lavoro, le raccolte "
         + "del carico di lavoro e le operazioni di analisi."},

   {"QSMA-HELP_30",  "Questa sezione descrive i dati registrati. "
         + "Un giornale non \u00e8 altro che un meccanismo che consente ad Advisor "
         + "di registrare qualsiasi evento interessante che si sia verificato "
         + "durante l'elaborazione."},

   {"QSMA-HELP_31",  "Questa sezione descrive i filtri definiti dall'utente "
         + "corrente. Un filtro \u00e8 un set di regole che definiscono un carico "
         + "di lavoro di destinazione. I filtri possono essere applicati "
         + "al momento della raccolta del carico di lavoro o dell'analisi."},

   {"QSMA-HELP_32",  "Questa sezione descrive le diverse raccolte del carico "
         + "di lavoro relative all'utente corrente. Una singola raccolta "
         + "contiene tutte le query SQL ricavate da almeno un'origine di "
         + "carico di lavoro dopo l'applicazione di tutti i filtri opzionali."},

   {"QSMA-HELP_33",  "Questa sezione presenta le query del carico di lavoro "
         + "reale per una raccolta del carico di lavoro. Le query "
         + "sono state riformattate per adattarle a uno spazio visualizzabile."},

   {"QSMA-HELP_34",  "Nessuna descrizione"},

   {"QSMA-HELP_35",  "Questa sezione contiene informazioni dettagliate "
         + "relative alle sessioni di analisi Advisor. Presenta diversi "
         + "suggerimenti sulla creazione di nuove viste materializzate "
         + "e sulla rimozione di viste materializzate costose o inappropriate.."},

   {"QSMA-HELP_36",  "Il numero ID mostra il numero di identificazione "
         + "univoco assegnato all'attivit\u00e0 di analisi Advisor."},

   {"QSMA-HELP_37",  "Il campo Nome MView contiene il nome e il proprietario "
         + "della vista materializzata, se l'azione suggerita \u00e8 RETAIN "
         + "o DROP."},

   {"QSMA-HELP_38",  "Il valore Azione rappresenta l'azione di suggerimento "
         + "effettiva secondo quanto indicato da Advisor."},

   {"QSMA-HELP_39",  "Il valore Memoria rappresenta i requisiti di memoria "
         + "effettivi o stimati in byte della vista materializzata."},

   {"QSMA-HELP_40",  "Il valore Guadagno rappresenta il miglioramento "
         + "incrementale previsto delle prestazioni, ottenuto implementando "
         + "questo suggerimento. Il miglioramento \u00e8 relativo alla condizione "
         + "iniziale e presuppone che tutti i precedenti suggerimenti "
         + "siano stati implementati."},

   {"QSMA-HELP_41",  "Il valore Rapporto di vantaggio rappresenta il rapporto "
         + "tra il miglioramento incrementale delle prestazioni e la dimensione "
         + "della vista materializzata."},

   {"QSMA-HELP_42",  "Questa sezione descrive i risultati di Advisor ricavati "
         + "da una valutazione delle viste materializzate esistenti."},

   {"QSMA-HELP_43",  "Il valore Fact table rappresenta una lista separata "
         + "da virgole di nomi di tabella completamente qualificati per "
	 + "i suggerimenti strutturati."},

   {"QSMA-HELP_44",  "Il nome MView rappresenta il nome completamente "
	 + "qualificato della vista materializzata esistente."},

   {"QSMA-HELP_45",  "Il valore Classifica indica il valore relativo "
	 + "della vista materializzata."},

   {"QSMA-HELP_46",  "Il valore Memoria rappresenta la dimensione corrente "
	 + "in byte della vista materializzata."},

   {"QSMA-HELP_47",  "Il valore Frequenza mostra quante volte si \u00e8 fatto "
	 + "riferimento alla vista materializzata nel carico di lavoro."},

   {"QSMA-HELP_48",  "Il valore Vantaggio rappresenta il vantaggio "
	 + "cumulativo della vista materializzata."},

   {"QSMA-HELP_49",  "Il campo Rapporto di vantaggio mostra il rapporto "
	 + "tra il valore Vantaggio e il valore Memoria."},

   {"QSMA-HELP_50",  "Il valore Query rappresenta l'istruzione SQL "
	 + "utilizzata per formare una vista materializzata."},

   {"QSMA-HELP_51",  "Il valore Livello gruppo rappresenta una lista "
	 + "separata da virgole dei livelli di raggruppamento, se "
	 + "esistenti, per i suggerimenti strutturati."},

   {"QSMA-HELP_52",  "Il valore Motivazione fornisce una breve descrizione "
	 + "del modo in cui \u00e8 arrivati al suggerimento corrente."},

   {"QSMA-HELP_53",  "Il valore Cardinalit\u00e0 rappresenta la cardinalit\u00e0 "
	 + "totale di tutte le tabelle a cui si fa riferimento nella query."},

   {"QSMA-HELP_54",  "Il valore Dimensione risultato rappresenta i byte "
	 + "totali selezionati dalla query."},


  };

  /**
   * Called by ListResourceBundle rather than by application code, the first time a key is looked
   * up through this bundle. The two-column layout of each row is the contract that method expects.
   * Row order only matters if a key were repeated, in which case the last row for that key would
   * win.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy, so every caller and every instance share one
    // object. The final modifier fixes only the array reference, so writing into a row would
    // change the shared data. Because ListResourceBundle copies the pairs into its map on the
    // first lookup, such a change would not reach a bundle that has already loaded them.
    return contents;
  }
}
