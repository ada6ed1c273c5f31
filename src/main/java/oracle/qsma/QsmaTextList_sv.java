/*
 * Supplies Swedish text for error messages, progress messages, report titles, labels and help
 * entries through the standard Java resource bundle mechanism. Each text is looked up by a string
 * key such as QSM-00551 or QSMA-TEXT_01. Through its one method, the bundle hands the whole
 * key/value table to ListResourceBundle, which reads it on first use and answers all later lookups
 * from its own map. Many values carry numbered placeholders like {0}, so callers must pass the
 * arguments in the order that the placeholder numbers expect, not in the order the placeholders
 * appear in the text.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/**
 * The class name ends in the locale suffix sv, so ResourceBundle.getBundle, when asked for the
 * base name oracle.qsma.QsmaTextList and a Swedish locale, resolves to this class. Keys not found
 * here are looked up in the parent bundle chain that getBundle builds. ListResourceBundle requires
 * every key and every value in the table to be non-null; a null in either one makes the first
 * lookup throw NullPointerException. If the same key appeared twice, the entry that comes later in
 * the array would replace the earlier one in the lookup map.
 */
public class QsmaTextList_sv extends ListResourceBundle
{
  /**
   * Read once, when the class is loaded, from the line.separator system property, so it holds
   * whatever line ending the running platform reports, for example a carriage return plus line
   * feed on Windows. The message texts below do not use it; they embed \n escapes, which always
   * produce a single line feed character whatever the platform.
   */
  private static final String NEWLINE = System.getProperty("line.separator");
  /**
   * The Java literal "\\n" compiles to two characters, a backslash followed by the letter n, not
   * to a line break. Any code that treats this as a newline marker has to search for that
   * two-character sequence.
   */
  private static final String HTML_NEWLINE = "\\n";

  final static Object[][] contents = 
  {
     { "ORA-30479",
       "\u00d6versiktsr\u00e5dgivare - fel\n\n{0}" 
     },
     
     { "ORA-32338",
       "\u00d6versiktsr\u00e5dgivare slutf\u00f6rdes med varningar:\n\n{0}" 
     },
     
     { "QSM-00550",
       "filterelementtypen {0} har inte de data som beh\u00f6vs"
     },
     
     { "QSM-00551",
       "filen {0} finns inte" 
     },
     
     { "QSM-00552",
       "arbetsbelastningsk\u00e4llan \u00e4r inte definierad eller kunde inte k\u00e4nnas igen" 
     },
     
     { "QSM-00553",
       "str\u00e4ngv\u00e4rdet f\u00f6r filterelementet {0} kan inte vara l\u00e4ngre \u00e4n h\u00f6gst {1} tecken" 
     },
     
     { "QSM-00554",
       "det obligatoriska tabellnamnet har inte angetts" 
     },
     
     { "QSM-00555",
       "tabellen {0} g\u00e5r inte att n\u00e5 eller saknas" 
     },
     
     { "QSM-00556",
       "filen {0} gick inte att \u00f6ppna" 
     },
     
     { "QSM-00557",
       "\u00e4garen {0} kan inte n\u00e5s eller saknas" 
     },
     
     { "QSM-00558",
       "ett fel uppstod vid l\u00e4sning av filen {0}" 
     },
     
     { "QSM-00559",
       "det finns redan en arbetsbelastning med angivet arbetsbelastnings-id" 
     },
     
     { "QSM-00560",
       "tecknet {0} \u00e4r ogiltigt p\u00e5 rad {1}, kolumn {2}" 
     },
     
     { "QSM-00561",
       "hittade {0} p\u00e5 rad {1}, kolumn {2}.\n\n1 av f\u00f6ljande objekt f\u00f6rv\u00e4ntas:\n\n{3}" 
     },
     
     { "QSM-00562",
       "den beg\u00e4rda r\u00e5dgivaruppgiften hittades inte" 
     },
     
     { "QSM-00563",
       "hittade {0} p\u00e5 rad {1}, kolumn {2} i filen {4}.\n\n1 av f\u00f6ljande objekt f\u00f6rv\u00e4ntas:\n\n{3}" 
     },
     
     { "QSM-00564",
       "ett internt lexikalt fel uppstod: {1}{1}{0}" 
     },
     
     { "QSM-00565",
       "kunde inte hitta {0} vid valideringen av {1} p\u00e5 rad {2}, kolumn {3}" 
     },
     
     { "QSM-00566",
       "tvetydig {0} vid valideringen av {1} p\u00e5 rad {2}, kolumn {3}" 
     },
     
     { "QSM-00567",
       "ett fel vid k\u00f6rning intr\u00e4ffade: {0}" 
     },
     
     { "QSM-00568",
       "filslut (EOF) p\u00e5tr\u00e4ffades" 
     },
     
     { "QSM-00569",
       "den obligatoriska kolumnen {0} finns inte i tabellen {1}" 
     },
     
     { "QSM-00570",
       "jobbet avslutades med fel.  Statusf\u00f6r\u00e4ndringar \u00e4r inte till\u00e5tna" 
     },
     
     { "QSM-00571",
       "jobbet \u00e4r redan slutf\u00f6rt.  Statusf\u00f6r\u00e4ndringar beh\u00f6vs inte" 
     },
     
     { "QSM-00572",
       "ingen anslutning f\u00f6r datalager har uppr\u00e4ttats" 
     },
     
     { "QSM-00573",
       "datumet {0} m\u00e5ste anges i formatet ''DD/MM/\u00c5\u00c5\u00c5\u00c5 HH24:MI:SS'' eller formatet ''DD/MM/\u00c5\u00c5\u00c5\u00c5''" 
     },
     
     { "QSM-00574",
       "fick inte tillg\u00e5ng till filen {0} p\u00e5 grund av en s\u00e4kerhets\u00f6vertr\u00e4delse" 
     },
     
     { "QSM-00575",
       "str\u00e4ngen {0} kan inte konverteras till ett tal" 
     },
     
     { "QSM-00576",
       "det finns ingen anv\u00e4ndbar Oracle-Trace-insamling i schemat {0}" 
     },
     
     { "QSM-00577",
       "den aktuella \u00e5tg\u00e4rden avbr\u00f6ts av anv\u00e4ndaren" 
     },
     
     { "QSM-00578",
       "Kan inte skapa en tillf\u00e4lligfil utifr\u00e5n specifikationen {0}." 
     },
     
     { "QSM-00579",
       "jobbet har redan utf\u00f6rts.  \u00d6verfl\u00f6digt att avbryta" 
     },
     
     { "QSM-00580",
       "jobbet har avslutats med fel.  Ej till\u00e5tet att avbryta" 
     },
     
     { "QSM-00581",
       "Internt fel: {0}: {1}" 
     },
     
     { "QSM-00582",
       "ett databasfel har intr\u00e4ffat.\n\n{0}" 
     },
     
     { "QSM-00583",
       "filterelementtypen {0} \u00e4r ogiltig" 
     },
     
     { "QSM-00584",
       "SQL-cachen kan inte n\u00e5s av anv\u00e4ndaren {0}" 
     },
     
     { "QSM-00585",
       "hittade inte arbetsbelastningen med arbetsbelastnings-id {0}" 
     },
     
     { "QSM-00586",
       "hittade inte filtret med filter-id {0}" 
     },
     
     { "QSM-00587",
       "hittade inga analysdata f\u00f6r k\u00f6rnings-id {0}" 
     },
     
     { "QSM-00588",
       "den aktuella anv\u00e4ndaren saknar beh\u00f6righet f\u00f6r \u00e5tkomst till den efterfr\u00e5gade arbetsbelastningen, som \u00e4gs av anv\u00e4ndaren {0}" 
     },
     
     { "QSM-00589",
       "den aktuella anv\u00e4ndaren saknar beh\u00f6righet f\u00f6r \u00e5tkomst till det efterfr\u00e5gade arbetsbelastningsfiltret, som \u00e4gs av anv\u00e4ndaren {0}" 
     },
     
     { "QSM-00590",
       "den aktuella anv\u00e4ndaren saknar beh\u00f6righet f\u00f6r \u00e5tkomst till de efterfr\u00e5gade r\u00e5dgivarelementen, som \u00e4gs av anv\u00e4ndaren {0}" 
     },
     
     { "QSM-00591",
       "det angivna rapportformatet {0} finns inte" 
     },
     
     { "QSM-00592",
       "det angivna rapportf\u00e4ltet {0} finns redan" 
     },
     
     { "QSM-00593",
       "det angivna rapportf\u00e4ltet {0} finns inte" 
     },
     
     { "QSM-00594",
       "det angivna id-numret anv\u00e4nds redan av en annan anv\u00e4ndare" 
     },
     
     { "QSM-00595",
       "det angivna id-numret anv\u00e4nds av ett r\u00e5dgivar-{0}-objekt och kan inte anv\u00e4ndas f\u00f6r denna \u00e5tg\u00e4rd" 
     },
     
     { "QSM-00596",
       "ett angivet id-nummer kan inte vara NULL eller noll" 
     },
     
     { "QSM-00597",
       "hittade {0} p\u00e5 rad {1}, kolumn {2}" 
     },
     
     { "QSM-00598",
       "intervallets minsta v\u00e4rde f\u00f6r filterelementet {0} \u00e4r st\u00f6rre \u00e4n intervallets h\u00f6gsta v\u00e4rde" 
     },
     
     { "QSM-00599",
       "det angivna arbetsbelastningsfiltret inneh\u00e5ller objekt som inte har funktioner f\u00f6r den beg\u00e4rda arbetsbelastnings\u00e5tg\u00e4rden:\n{0}" 
     },
     
     { "QSM-00600",
       "id {0} \u00e4r inte ett giltigt k\u00f6rnings- eller arbetsbelastnings-id f\u00f6r \u00f6versiktsr\u00e5dgivaren f\u00f6r den aktuella anv\u00e4ndaren" 
     },
     
     { "QSM-00601",
       "flaggv\u00e4rdet {0} f\u00f6r \u00f6versiktsr\u00e5dgivarens detaljrapport \u00e4r ogiltigt" 
     },
     
     { "QSM-00602",
       "filterelementet {0} inneh\u00e5ller en ogiltig namnlista: {1}" 
     },
     
     { "QSM-00603",
       "SQL-satsen som b\u00f6rjar med nyckelordet {0} kan inte hanteras p\u00e5 raden {1} i kolumnen {2}" 
     },
     
     { "QSM-00604",
       "Kan inte l\u00e4gga till filterelementet {0} eftersom filterelementet {1} redan finns i datalagret" 
     },
     
     { "QSM-00605",
       "\u00d6versiktsr\u00e5dgivarelagret har inte konfigurerats p\u00e5 r\u00e4tt s\u00e4tt eller \u00e4r inte tillg\u00e4ngligt. F\u00f6ljande schemaobjekt kan inte hittas:\n{0}" 
     },
     
     { "QSM-00606",
       "Det h\u00f6gsta m\u00f6jliga antalet samtidiga LONG-\u00e5tkomster har uppn\u00e5tts" 
     },
     
     { "QSM-00607",
       "Filterobjektet {0} inneh\u00e5ller ett schemanamn som inte finns i databasen: {1}" 
     },
     
     { "QSM-00608",
       "Filterobjektet {0} inneh\u00e5ller ett tabellnamn som inte finns i databasen: {1}" 
     },
     
     { "QSM-00701",
       "S\u00f6kutrymmet f\u00f6r {0}.{1} har reducerats av {2}% f\u00f6r att r\u00e5dgivaren ska k\u00f6ras snabbare." 
     },

     { "QSM-00702",
       "Niv\u00e5 {0} i dimension {1}.{2} har reducerats fr\u00e5n s\u00f6krymden i faktatabellen {7}.{8}. Denna niv\u00e5 (kardinalitet = {3}) fastst\u00e4lls av niv\u00e5 {4} (kardinalitet = {5}) och kardinaliteternas kvot \u00e4r {6} %." 
     },

     { "QSM-00703",
       "Kardinalitet f\u00f6r tabell {0}.{1} saknas." 
     },

     { "QSM-00704",
       "Kardinalitet f\u00f6r kolumn {0} i tabell {1}.{2} saknas." 
     },

     { "QSM-00705",
       "Kardinalitet f\u00f6r den materialiserade vyn {0}.{1} saknas." 
     },

     { "QSM-00706",
       "Det gick inte att reducera s\u00f6krymden f\u00f6r {0}.{1} till den niv\u00e5 som anges av parametern QSMAE_AEP_MAX_LAT_SIZE, vars v\u00e4rde \u00e4r {2}. Parameterns faktiska v\u00e4rde f\u00f6r denna faktatabell \u00e4r {3}." 
     },

     { "QSM-00707",
       "Tabellen {0}.{1} har reducerats fr\u00e5n listan \u00f6ver faktatabeller som beaktas n\u00e4r hypotetiska arbetsbelastningar skapas. Du kan \u00f6ka v\u00e4rdet f\u00f6r parametern QSMAE_AEP_MAX_FACT_TABLES (dess aktuella v\u00e4rde \u00e4r {2})." 
     },

     /* Advisor Messages */
     { "QSMA-1001",       "Samlar in arbetsbelastningsberoenden"                 },
     { "QSMA-1002",       "Avs\u00f6kta beroenden: {0}"                          },
     { "QSMA-1003",       "Avs\u00f6kta satser: {0}"                             },
     { "QSMA-1004",       "Bearbetade satser: Avs\u00f6kta: {0}   Sparade: {1}"  },
     { "QSMA-1005",       "Samlar in arbetsbelastningssatser"                    },
     { "QSMA-1006",       "Samlar in r\u00e5dgivararbetsbelastning fr\u00e5n Oracle-SQL-cachen" },
     { "QSMA-1007",       "Samlar in r\u00e5dgivararbetsbelastning fr\u00e5n anv\u00e4ndartabellen {0}"  },
     { "QSMA-1008",       "Tar bort gammal arbetsbelastningsinformation"         },
     { "QSMA-1009",       "forts>"                                               },
     { "QSMA-1010",       "tabell"                                               },
     { "QSMA-1011",       "SQL-sats"                                             },
     { "QSMA-1012",       "kolumn"                                               },
     { "QSMA-1013",       "Samlar in r\u00e5dgivararbetsbelastning fr\u00e5n Oracle Trace"  },
     { "QSMA-1014",       "tips f\u00f6r optimerare"                             },

     /* Report Display Names */
     { "QSMA-1100",       ""                                                },
     { "QSMA-1101",       "SQL-cache-insamling"                             },
     { "QSMA-1102",       "Anv\u00e4ndartabell-insamling"                   },
     { "QSMA-1103",       "Oracle-Trace-insamling"                          },
     { "QSMA-1104",       "Filter skapat"                                   },
     { "QSMA-1105",       "Sparar arbetsbelastningsinformation"             },
     { "QSMA-1106",       "Sparar detaljer f\u00f6r arbetsbelastningsfr\u00e5gor"    },
     { "QSMA-1107",       "Sparar detaljer f\u00f6r arbetsbelastningsfilter"   },
     { "QSMA-1108",       "Sparar detaljer f\u00f6r aktivitetsloggen"          },
     { "QSMA-1109",       "Sparar detaljer f\u00f6r aktivitetsjournalen"       },
     { "QSMA-1110",       "Sparar rekommendationer f\u00f6r materialiserade vyer"    },
     { "QSMA-1111",       "Sparar anv\u00e4ndning av materialiserade vyer"     },
     { "QSMA-1112",       "Sparar detaljer f\u00f6r SQL-analyseraren"          },
     { "QSMA-1113",       "\u00d6versiktsr\u00e5dgivare - detaljrapport"       },
     { "QSMA-1114",       "\u00d6versiktsr\u00e5dgivare - rekommendationsskript"     },

     /* Statement Reject Reasons */
     { "QSMA-1200",      "Satsen avslogs p\u00e5 grund av \"from$_subquery\""  },
     { "QSMA-1201",      "Satsen avslogs p\u00e5 grund av ogiltigt verb"       },
     { "QSMA-1202",      "Satsen avslogs p\u00e5 grund av ogiltiga tabeller"   },
     { "QSMA-1203",      "Satsen avslogs av kardinalitetsfiltret"           },
     { "QSMA-1204",      "Satsen avslogs av frekvensfiltret"                },
     { "QSMA-1205",      "Satsen avslogs av svarstidsfiltret"               },
     { "QSMA-1206",      "Satsen avslogs eftersom anv\u00e4ndardata saknas"    },
     { "QSMA-1207",      "Satsen avslogs eftersom den inte kunde l\u00e4sas"   },

     /* Product Banners */

     { "QSMA-PRODUCT_01","Oracle Summary Advisor 9i - Produktion" },

     /* Report Titles */
     { "QSMA-TITLE_01",   "\u00d6versiktsr\u00e5dgivare - detaljrapport"            },
     { "QSMA-TITLE_02",   "Detaljer f\u00f6r arbetsbelastningsfilter" },
     { "QSMA-TITLE_03",   "Detaljer f\u00f6r arbetsbelastningsinsamling" },
     { "QSMA-TITLE_04",   "Detaljer f\u00f6r arbetsbelastningsfr\u00e5gor"           },
     { "QSMA-TITLE_05",   "Detaljer f\u00f6r SQL-analyseraren"           },
     { "QSMA-TITLE_06",   "Rekommendationer f\u00f6r materialiserade vyer"  },
     { "QSMA-TITLE_07",   "Analysrapport"                        },
     { "QSMA-TITLE_08",   "Detaljer f\u00f6r aktivitetslogg"            },
     { "QSMA-TITLE_09",   "Detaljer f\u00f6r aktivitetsjournal"             },
     { "QSMA-TITLE_10",   "\u00d6versiktsr\u00e5dgivare - detaljrapport"                  },
     { "QSMA-TITLE_11",   "Anv\u00e4ndning av materialiserade vyer"               },
     { "QSMA-TITLE_12",   "Hj\u00e4lp till \u00f6versiktsr\u00e5dgivarens detaljrapport"  },
     { "QSMA-TITLE_13",   "\u00d6versikt"                            },     

     /* Link Display Names */
     { "QSMA-TOC",        "Inneh\u00e5llsf\u00f6rteckning"                            },
     { "QSMA-HELP",       "Hj\u00e4lp"                            },
     { "QSMA-HOME",       "Rapporthem"                       },
     { "QSMA-PAGEFORMAT", "Sidan {0}"                              },

     /* General Labels */
     
     { "QSMA-TEXT_01", "Anv\u00e4ndare:"                                                          },
     { "QSMA-TEXT_02", "Tabellnamn"                                                 },
     { "QSMA-TEXT_03", "Svarstid"                                              },
     { "QSMA-TEXT_04", "Frekvens"                                                  },
     { "QSMA-TEXT_05", "Prioritet"                                                  },
     { "QSMA-TEXT_06", "Anv\u00e4ndarnamn"                                                 },
     { "QSMA-TEXT_07", "Applikation"                                              },
     { "QSMA-TEXT_08", "Filter"                                                },
     { "QSMA-TEXT_09", "Parameter 1 inneh\u00e5ller {0}"                     },
     { "QSMA-TEXT_10", "Typ"                                                    },
     { "QSMA-TEXT_11", "Parameter 1 <= {0} <= Parameter 2"    },
     { "QSMA-TEXT_12", "Parameter 1"                                               },
     { "QSMA-TEXT_13", "Parameter 2"                                               },
     { "QSMA-TEXT_14", "Urvalsregel"                                                   },
     { "QSMA-TEXT_15", "Typ av filterelement"                                   },
     { "QSMA-TEXT_16", "Val av rapport:"                       },
     { "QSMA-TEXT_17", "{0} >= Parameter 1"                  },
     { "QSMA-TEXT_18", "Anv\u00e4ndes senast"                                         },     
     { "QSMA-TEXT_19", "Samling"                                  },     
     { "QSMA-TEXT_20", "Fr\u00e5ga"                                        },     
     { "QSMA-TEXT_21", "Id"                                             },     
     { "QSMA-TEXT_22", "Startdatum"                                    },     
     { "QSMA-TEXT_23", "Slutdatum"                                      },     
     { "QSMA-TEXT_24", "Status"                                      },     
     { "QSMA-TEXT_25", "Senaste meddelande"                                 },     
     { "QSMA-TEXT_26", "Felkod"                                       },     
     { "QSMA-TEXT_27", "Datum"                                         },     
     { "QSMA-TEXT_28", "Typ"                                       },     
     { "QSMA-TEXT_29", "Text"                                         },     
     { "QSMA-TEXT_30", "O\u00e5terkalleligt fel"                                      },     
     { "QSMA-TEXT_31", "Undantag"                                      },     
     { "QSMA-TEXT_32", "Fels\u00f6k"                                        },     
     { "QSMA-TEXT_33", "F\u00f6rklaring"                                        },     
     { "QSMA-TEXT_34", "Information"                                   },     
     { "QSMA-TEXT_35", "*"                                   },
     { "QSMA-TEXT_36", "SQL-sats"                                   },      
     { "QSMA-TEXT_37", "Namn p\u00e5 materialiserad vy"                               },     
     { "QSMA-TEXT_38", "\u00c5tg\u00e4rd"                               },     
     { "QSMA-TEXT_39", "Lager"                               },     
     { "QSMA-TEXT_40", "\u00d6kning"                                },     
     { "QSMA-TEXT_41", "Nyttokvot"                                 },     
     { "QSMA-TEXT_42", "Inga data att rapportera"                              },
     { "QSMA-TEXT_43", "Samtliga poster"                                      },
     { "QSMA-TEXT_44", "Efter id-nummer"                                         },
     { "QSMA-TEXT_45", "Faktatabeller"                                 },
     { "QSMA-TEXT_46", "Gruppniv\u00e5er"                                },
     { "QSMA-TEXT_47", "Tal"                                  },
     { "QSMA-TEXT_48", "Faktatabeller"                                },
     { "QSMA-TEXT_49", "Gruppniv\u00e5er"                                },
     { "QSMA-TEXT_50", "{0} <= Parameter 2"           },
     { "QSMA-TEXT_51", "Tr\u00e4ff f\u00f6r samtliga v\u00e4rden"                                },
     { "QSMA-TEXT_52", "Rang"                                      },
     { "QSMA-TEXT_53", "F\u00f6rm\u00e5n"                                 },
     { "QSMA-TEXT_54", "Kardinalitet"                                },
     { "QSMA-TEXT_55", "Resultatets storlek"                                },
     { "QSMA-TEXT_56", "Sektion {0} av {1}"           },
     { "QSMA-TEXT_57", "byte"                                 },
     { "QSMA-TEXT_58", "Rekommendations\u00f6versikt"                               },
     { "QSMA-TEXT_59", "Rekommendationsdetaljer"  },
     { "QSMA-TEXT_60", "Ospecificerad"                            },
     { "QSMA-TEXT_61", "\u00d6versiktsr\u00e5dgivare - rekommendationsskript"},
     { "QSMA-TEXT_62", "Rekommendationer f\u00f6r k\u00f6rnings-id "},
     { "QSMA-TEXT_63", "Sekvens"                                   },
     { "QSMA-TEXT_64", "Tabell"                                     },
     { "QSMA-TEXT_65", "Vy"                                       },
     
     /* Help Information */

     { "QSMA-HELP_01", "Typ: H\u00e4r beskrivs den r\u00e5dgivaraktivitet som har sparats i datalagret. Om nyckelordet UNUSED anges \u00e4r r\u00e5dgivaraktiviteten inte utf\u00f6rd, och posten \u00e4r att betrakta som en tillf\u00e4llig platsh\u00e5llare." },
     { "QSMA-HELP_02", "Id: H\u00e4r visas det unika identitetsnummer som tilldelats r\u00e5dgivaraktiviteten."                                          },
     { "QSMA-HELP_03", "Filter: Detta nummer motsvarar ett arbetsbelastningsfilter, vilket kan anv\u00e4ndas som tillval f\u00f6r att begr\u00e4nsa m\u00e4ngden SQL-m\u00e5lsatser d\u00e5 r\u00e5dgivaraktiviteten utf\u00f6rs."                                                                                      },
     { "QSMA-HELP_04", "Status: Detta \u00e4r r\u00e5dgivaraktivitetens aktuella status. H\u00e4r framg\u00e5r om en aktivitet har utf\u00f6rts."                 },
     { "QSMA-HELP_05", "Startdatum: H\u00e4r visas det faktiska datum och den tid d\u00e5 r\u00e5dgivaraktiviteten p\u00e5b\u00f6rjades."          },
     { "QSMA-HELP_06", "Slutdatum: H\u00e4r visas det faktiska datum och den tid d\u00e5 r\u00e5dgivaraktiviteten avslutades.."               },
     { "QSMA-HELP_07", "Felkod: Detta \u00e4r den Oracle-felkod som har tilldelats en aktivitet som avslutades med fel."                                                                                      },
     { "QSMA-HELP_08", "Sista meddelande: H\u00e4r visas den sista statusinformation som registrerades av r\u00e5dgivaraktiviteten innan den avslutades. Om aktiviteten avslutades med fel, \u00e4r det sista meddelandet lika med ett Oracle-felmeddelande." },
     { "QSMA-HELP_09", "Datum: H\u00e4r framg\u00e5r vid vilken tidpunkt denna post i journalen registrerades av r\u00e5dgivaren." },
     { "QSMA-HELP_10", "Typ: I detta f\u00e4lt klassificeras journalposten utifr\u00e5n f\u00f6ljande kategorier: Undantag, F\u00f6rklaring, Information eller Fels\u00f6k"                                                                                },
     { "QSMA-HELP_11", "Text: I detta f\u00e4lt visas den faktiska text som registrerats.  "  },
     { "QSMA-HELP_12", "Filternummer: H\u00e4r visas det unika id-nummer som har tilldelats gruppen med filter. En filtergrupp kan inneh\u00e5lla 1 till 10 filterobjekt, som anv\u00e4nds f\u00f6r att begr\u00e4nsa arbetsbelastningen." },
     { "QSMA-HELP_13", "Typ av filterelement: H\u00e4r anges den specifika typ av filter som kommer att appliceras p\u00e5 en arbetsbelastning. I regel m\u00e5ste elementens typ vara unik f\u00f6r en grupp av filter."                                                             },
     { "QSMA-HELP_14", "Urvalsregel: Denna f\u00f6rklarar hur data inom filterelementet kommer att anv\u00e4ndas f\u00f6r att begr\u00e4nsa arbetsbelastningen."                                                                                          },
     { "QSMA-HELP_15", "V\u00e4rdet p\u00e5 parameter 1 utg\u00f6r de data som urvalsregeln anv\u00e4nder. Om \u00e4ven parameter 2 anv\u00e4nds, s\u00e5 kommer det h\u00e4r v\u00e4rdet att utg\u00f6ra det minsta v\u00e4rdet i ett intervalltest; i annat fall kommer v\u00e4rdet att anv\u00e4ndas f\u00f6r ett likhetstest."   },
     { "QSMA-HELP_16", "V\u00e4rdet p\u00e5 parameter 2 utg\u00f6r de data som urvalsregeln anv\u00e4nder. Parameter 2 anv\u00e4nds bara f\u00f6r det h\u00f6gre v\u00e4rdet i ett intervalltest."                  },
     { "QSMA-HELP_17", "Tabell: H\u00e4r anges det absoluta namnet p\u00e5 den SQL-tabell som SQL-satserna om arbetsbelastning refererar till."             },
     { "QSMA-HELP_18", "Svarstid: Detta v\u00e4rde avspeglar det antal sekunder som beh\u00f6vs f\u00f6r att utf\u00f6ra fr\u00e5gan."                                                                  },
     { "QSMA-HELP_19", "Frekvens: H\u00e4r visas antalet g\u00e5nger som fr\u00e5gan utf\u00f6rdes."                                                                                      },
     { "QSMA-HELP_20", "Prioritet: Detta \u00e4r en av anv\u00e4ndaren angiven rankning f\u00f6r denna fr\u00e5ga. V\u00e4rdet ligger inom intervallet 1-10, d\u00e4r 1 anger l\u00e4gsta m\u00f6jliga prioritet."                                     },
     { "QSMA-HELP_21", "Senaste anv\u00e4ndning: Detta \u00e4r den senaste tidpunkt (datum och tid) d\u00e5 fr\u00e5gan utf\u00f6rdes."              },
     { "QSMA-HELP_22", "Anv\u00e4ndarnamn: I detta f\u00e4lt st\u00e5r namnet p\u00e5 den Oracle-anv\u00e4ndare som utf\u00f6rde fr\u00e5gan.."                                                                                           },
     { "QSMA-HELP_23", "Applikation: Detta \u00e4r den utf\u00f6rda fr\u00e5gans ursprungliga k\u00e4lla. Om den ursprungliga k\u00e4llan inte \u00e4r k\u00e4nd, anv\u00e4nds arbetsbelastningsinsamlingens k\u00e4lla."                                           },
     { "QSMA-HELP_24", "Insamling: Detta \u00e4r den ursprungliga arbetsbelastningsinsamlingens id-nummer."                                                                                               },
     { "QSMA-HELP_25", "Fr\u00e5ga: Detta \u00e4r ett unikt id-nummer f\u00f6r denna fr\u00e5ga."                                                                                                                },
     { "QSMA-HELP_26", "SQL-sats: Detta \u00e4r den fullt expanderade fr\u00e5gan s\u00e5dan den registrerades vid arbetsbelastningsinsamlingen."                                                                                                 },     
     { "QSMA-HELP_27", "Ingen hj\u00e4lp tillg\u00e4nglig"},
     { "QSMA-HELP_28", "En asterisk anger att ett dataelement inte anv\u00e4nds. N\u00e4r en r\u00e5dgivaraktivitet arbetar med den aktuella raden, kommer den inte att ta h\u00e4nsyn till denna kolumn vid eventuella beslut."},     
     { "QSMA-HELP_29", "I den h\u00e4r sektionen beskrivs de olika r\u00e5dgivaraktiviteter som den aktuella anv\u00e4ndaren har utf\u00f6rt. Exempel p\u00e5 aktiviteter \u00e4r underh\u00e5ll av arbetsbelastningsfilter, insamlingar av arbetsbelastningsdata och analysbearbetningar."},     
     { "QSMA-HELP_30", "I den h\u00e4r sektionen beskrivs de data som registrerats. En journal \u00e4r helt enkelt en mekanism som g\u00f6r det m\u00f6jligt f\u00f6r r\u00e5dgivaren att registrera alla h\u00e4ndelser av intresse som kan intr\u00e4ffa vid bearbetningen."},     
     { "QSMA-HELP_31", "I den h\u00e4r sektionen beskrivs de filter som den aktuella anv\u00e4ndaren har definierat. Ett filter \u00e4r en upps\u00e4ttning regler som begr\u00e4nsar en m\u00e5larbetsbelastning. Filtren kan till\u00e4mpas i insamlingsskedet f\u00f6r arbetsbelastningsdata, eller vid analysskedet."},     
     { "QSMA-HELP_32", "I den h\u00e4r sektionen beskrivs den aktuella anv\u00e4ndarens olika arbetsbelastningsinsamlingar. En given insamling inneh\u00e5ller alla SQL-fr\u00e5gor fr\u00e5n minst en arbetsbelastningsk\u00e4lla efter det att alla eventuella filter har applicerats."},     
     { "QSMA-HELP_33", "I den h\u00e4r sektionen visas de faktiska arbetsbelastningsfr\u00e5gorna f\u00f6r en arbetsbelastningsinsamling. Fr\u00e5gorna har omformaterats f\u00f6r att f\u00e5 plats."},     
     { "QSMA-HELP_34", "Ingen beskrivning"},     
     { "QSMA-HELP_35", "I den h\u00e4r sektionen visas detaljerad information om r\u00e5dgivarens analyssessioner. Den inneh\u00e5ller olika rekommendationer om att skapa nya materialiserade vyer, s\u00e5v\u00e4l som om att ta bort kostsamma eller ol\u00e4mpliga materialiserade vyer."},
     { "QSMA-HELP_36", "Id \u00e4r det unika id-nummer som tilldelats r\u00e5dgivarens analysaktivitet."},
     { "QSMA-HELP_37", "I Namn p\u00e5 materialiserad vy visas den materialiserade vyns \u00e4gare och namn, om den rekommenderade \u00e5tg\u00e4rden \u00e4r RETAIN eller DROP."},
     { "QSMA-HELP_38", "\u00c5tg\u00e4rdsv\u00e4rdet \u00e4r den faktiska \u00e5tg\u00e4rd som rekommenderas av r\u00e5dgivaren."},
     { "QSMA-HELP_39", "Lagringsv\u00e4rdet representerar det faktiska eller ber\u00e4knade behovet av lagringsutrymme i byte f\u00f6r den materialiserade vyn."},
     { "QSMA-HELP_40", "\u00d6kningsv\u00e4rdet \u00e4r den f\u00f6rv\u00e4ntade, stegvisa prestandaf\u00f6rb\u00e4ttring som erh\u00e5lls om man implementerar denna rekommendation. F\u00f6rb\u00e4ttringen anges relativt de ursprungliga f\u00f6ruts\u00e4ttningarna, och alla tidigare rekommendationer f\u00f6ruts\u00e4tts vara implementerade."},
     { "QSMA-HELP_41", "Nyttokvot: Detta v\u00e4rde anger f\u00f6rh\u00e5llandet mellan den stegvisa prestandaf\u00f6rb\u00e4ttringen och den materialiserade vyns storlek."},
     { "QSMA-HELP_42", "I den h\u00e4r sektionen beskrivs r\u00e5dgivarens resultat efter en utv\u00e4rdering av befintliga materialiserade vyer."},
     { "QSMA-HELP_43", "Faktatabellsv\u00e4rdet \u00e4r en kommaavgr\u00e4nsad lista med fullst\u00e4ndigt kvalificerade tabellnamn f\u00f6r de strukturerade rekommendationerna."},
     { "QSMA-HELP_44", "Namn p\u00e5 materialiserad vy \u00e4r det fullst\u00e4ndigt kvalificerade namnet p\u00e5 den befintliga materialiserade vyn."},
     { "QSMA-HELP_45", "Rankningsv\u00e4rdet indikerar den materialiserade vyns relativa v\u00e4rde."},
     { "QSMA-HELP_46", "Lagringsv\u00e4rdet representerar den materialiserade vyns aktuella storlek i byte."},
     { "QSMA-HELP_47", "Frekvensv\u00e4rdet visar hur m\u00e5nga g\u00e5nger den materialiserade vyn refererades till i arbetsbelastningen."},
     { "QSMA-HELP_48", "Nyttov\u00e4rdet representerar den ackumulerade nyttan hos den materialiserade vyn."},
     { "QSMA-HELP_49", "Nyttokvoten visar kvoten av nyttov\u00e4rdet och lagringsv\u00e4rdet."},
     { "QSMA-HELP_50", "Fr\u00e5gev\u00e4rdet \u00e4r den SQL-sats som anv\u00e4ndes f\u00f6r att utforma den materialiserade vyn."},
     { "QSMA-HELP_51", "Gruppniv\u00e5v\u00e4rdet \u00e4r en kommaavgr\u00e4nsad lista med gruppniv\u00e5er, om s\u00e5dana finns, f\u00f6r de strukturerade rekommendationerna."},
     { "QSMA-HELP_52", "F\u00f6rklaring ger en kortfattad beskrivning av hur den aktuella rekommendationen erh\u00f6lls."},
     { "QSMA-HELP_53", "Kardinalitetsv\u00e4rdet \u00e4r den totala kardinaliteten f\u00f6r alla tabeller som refereras av fr\u00e5gan."},
     { "QSMA-HELP_54", "Resultatstorlek \u00e4r det totala antalet byte som valts av fr\u00e5gan."}
  };

  /**
   * This method returns the contents of the lookup table.
   *
   * @return       Resource description.
   */

  public Object[][] getContents()
  {
    // Returns the same static array on every call, without copying it. ListResourceBundle calls
    // this method when it first needs a value and copies the pairs into its own lookup map, so
    // changing the array after that first lookup does not change what getString or getObject
    // return for this bundle instance.
    return contents;
  }
}
