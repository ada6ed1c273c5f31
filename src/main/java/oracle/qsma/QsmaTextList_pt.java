/*
 * Supplies Portuguese text for the advisor's error codes, progress messages and report labels as a
 * ListResourceBundle whose table maps each key string to a message pattern. The standard
 * ResourceBundle lookup finds this class by its _pt suffix when a bundle is requested for a
 * Portuguese locale. It then calls getContents to build its key lookup. Callers fetch a pattern by
 * key and fill its numbered placeholders themselves. The only shared state is the static contents
 * array, which getContents hands out as is.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/**
 * Keys fall into families by prefix. ORA- and QSM- entries are worded as error messages, and
 * QSMA-1xxx entries as progress and statement-rejection notes. QSMA-TITLE_, QSMA-TEXT_ and
 * QSMA-HELP_ entries hold report headings, column labels and help paragraphs. Keys must match
 * exactly, including case and hyphens, because lookup compares whole strings. A
 * ResourceBundle.getString call on a key absent here goes on to any parent bundle in the chain
 * and, failing that, throws MissingResourceException.
 */
public class QsmaTextList_pt extends ListResourceBundle {
   /**
    * Holds the platform line separator, read from the line.separator system property once when the
    * class is initialised, so it is a single line feed on Unix-like systems and carriage return
    * plus line feed on Windows. The patterns in the table write their line breaks as the escape \n
    * inside the literals, so those breaks are one line feed on every platform.
    */
   private static final String NEWLINE =
      System.getProperty("line.separator");
   /**
    * The Java literal here is two characters, a backslash followed by the letter n, not a line
    * break, so any text built with it shows those two characters.
    */
   private static final String HTML_NEWLINE = "\\n";

   /**
    * Each row is a two-element array of key then value; ListResourceBundle rejects a null key or
    * value and keeps the later value for a repeated key. Pieces joined by + form one constant
    * string. Placeholders such as {0} use java.text.MessageFormat syntax, where a doubled
    * apostrophe, as in QSM-00573, prints as one quote mark and % in QSM-00701 is literal. Example:
    * QSM-00563 with arguments "X", 3, 7, "a, b", "f.sql" gives "foi encontrado X na linha 3,
    * coluna 7 do ficheiro f.sql." then the expected list. With only four arguments, {4} stays as
    * the literal text "{4}".
    */
   static final Object[][] contents =
      {
         {"ORA-30479",        "erro do Summary Advisor\n{0}" },
         {"ORA-32338",       "o Summary Advisor foi concluído com avisos:" +
                              "\n\n{0}" },
         {"QSM-00550",        "faltam os dados necessários do tipo de item de filtro {0}" },
         {"QSM-00551",        "o ficheiro {0} não foi encontrado" },
         {"QSM-00552",        "a origem da carga de trabalho não foi definida ou não foi reconhecida" },
         {"QSM-00553",        "o comprimento máximo do valor da cadeia de caracteres do item de filtro {0} " +
                              "é {1} caracteres" },
         {"QSM-00554",        "o nome da tabela necessário não foi fornecido" },
         {"QSM-00555",        "não é possível ter acesso à tabela {0} ou não existe" },
         {"QSM-00556",        "não foi possível abrir o ficheiro {0}" },
         {"QSM-00557",        "não é possível ter acesso ao proprietário {0} ou não existe" },
         {"QSM-00558",        "ocorrência de erro durante a leitura do ficheiro {0}" },
         {"QSM-00559",        "já existe uma carga de trabalho para a ID de carga de trabalho especificada" },
         {"QSM-00560",        "o carácter {0} é inválido na linha {1}, coluna {2}" },
         {"QSM-00561",        "foi encontrado {0} na linha {1}, coluna {2}." + "\n\n" + "Era esperado 1 dos seguintes itens:" +
                              "\n\n" + "{3}" },
         {"QSM-00562",        "a tarefa do Advisor pedida não foi encontrada" },
         {"QSM-00563",        "foi encontrado {0} na linha {1}, coluna {2} do ficheiro {4}." + "\n\n" +
                              "Era esperado 1 dos seguintes itens:" +
                              "\n\n" + "{3}" },
         {"QSM-00564",        "ocorrência de erro lexical interno: {1}{1}{0}" },
         {"QSM-00565",        "{0} não foi encontrado durante a validação de {1} na linha {2}, " +
                              "coluna {3}" },
         {"QSM-00566",        "{0} é ambíguo durante a validação de {1} na linha {2}, coluna {3}" },
         {"QSM-00567",        "ocorrência de erro de runtime: {0}" },
         {"QSM-00568",        "foi encontrado o fim de ficheiro" },
         {"QSM-00569",        "a coluna necessária {0} não foi encontrada na tabela {1}" },
         {"QSM-00570",        "a tarefa terminou em erro. Não são permitidas alterações de estado" },
         {"QSM-00571",        "a tarefa já foi concluída. Não são necessárias alterações de estado" },
         {"QSM-00572",        "não foi estabelecida nenhuma ligação ao repositório" },
         {"QSM-00573",        "é necessário que a data {0} esteja no formato ''DD/MM/AAAA HH24:MI:SS'' ou " +
                              "''DD/MM/AAAA''" },
         {"QSM-00574",        "não foi possível ter acesso ao ficheiro {0} devido a uma violação da permissão " +
                              "de acesso" },
         {"QSM-00575",        "não é possível converter a cadeia de caracteres {0} num número" },
         {"QSM-00576",        "não foi encontrada nenhuma recolha do Oracle Trace utilizável no schema {0}" },
         {"QSM-00577",        "a operação atual foi cancelada pelo utilizador" },
         {"QSM-00578",        "Não é possível criar ficheiros temporários através da utilização da " +
                              "especificação {0}." },
         {"QSM-00579",        "a tarefa já foi concluída. O cancelamento não é necessário" },
         {"QSM-00580",        "a tarefa terminou em erro. O cancelamento não é permitido" },
         {"QSM-00581",        "Erro interno: {0}: {1}" },
         {"QSM-00582",        "ocorrência de erro da base de dados." + "\n\n" + "{0}" },
         {"QSM-00583",        "o tipo de item de filtro {0} é inválido" },
         {"QSM-00584",        "a cache de SQL não é acessível ao utilizador {0}" },
         {"QSM-00585",        "não foi encontrada a carga de trabalho da ID de carga de trabalho {0}" },
         {"QSM-00586",        "não foi encontrado o filtro da ID de filtro {0}" },
         {"QSM-00587",        "não foram encontrados os dados de análise da ID de execução {0}" },
         {"QSM-00588",        "o utilizador atual não tem o privilégio de acesso à carga de trabalho " +
                              "pedida, cujo proprietário é o utilizador {0}" },
         {"QSM-00589",        "o utilizador atual não tem o privilégio de acesso ao filtro da carga de " +
                              "trabalho pedido, cujo proprietário é o utilizador {0}" },
         {"QSM-00590",        "o utilizador atual não tem o privilégio de acesso aos itens do Advisor " +
                              "pedidos, cujo proprietário é o utilizador {0}" },
         {"QSM-00591",        "o estilo do relatório especificado {0} não foi encontrado" },
         {"QSM-00592",        "o campo do relatório especificado {0} já existe" },
         {"QSM-00593",        "o campo do relatório especificado {0} não foi encontrado" },
         {"QSM-00594",        "o número de ID especificado já está em utilização por outro utilizador" },
         {"QSM-00595",        "o número de ID especificado está a ser utilizado pelo objeto do Advisor {0} e " +
                              "não é possível utilizá-lo nesta operação" },
         {"QSM-00596",        "não é possível que o número de ID especificado seja NULL ou zero" },
         {"QSM-00597",        "foi encontrado {0} na linha {1}, coluna {2}" },
         {"QSM-00598",        "o valor mínimo do intervalo do item de filtro {0} é superior ao valor " +
                              "máximo do intervalo" },
         {"QSM-00599",        "o filtro da carga de trabalho fornecido contém itens que não são suportados " +
                              "pela operação de carga de trabalho pedida:" + "\n" + "{0}" },
         {"QSM-00600",        "a ID {0} não é uma ID de carga de trabalho ou execução válida do Summary " +
                              "Advisor do utilizador atual" },
         {"QSM-00601",        "o valor dos indicadores de {0} do relatório Detalhes do Summary Advisor é " +
                              "inválido" },
         {"QSM-00602",        "o item de filtro {0} contém uma lista de nomes inválida: {1}" },
         {"QSM-00603",        "A instrução de SQL começada pela palavra chave {0} não é suportada na " +
                              "linha {1}, coluna {2}" },
         {"QSM-00604",        "Não é possível acrescentar o item de filtro {0}, porque o item de filtro {1} " +
                              "já existe no repositório" },
         {"QSM-00605",        "O repositório do Summary Advisor não foi configurado corretamente ou não está " +
                              "acessível. Não é possível localizar os seguintes objetos do schema:"  + "\n" + "{0}" },
         {"QSM-00606",        "Foi atingido o número máximo de acessos LONG concorrentes" },
         {"QSM-00607",        "O item de filtro {0} contém um nome de schema que não existe na base de dados: {1}" },
         {"QSM-00608",        "O item de filtro {0} contém um nome de tabela que não existe na base de dados: {1}" },
         {"QSM-00701",        "O espaço de pesquisa de {0}.{1} foi suprimido por {2}% para tornar mais " +
                              "rápida a execução do Advisor." },
         {"QSM-00702",        "O nível {0} na dimensão {1}.{2} foi suprimido do espaço de pesquisa da " +
                              "tabela de factos {7}.{8}. Este nível (número de elementos = {3}) " +
                              "é determinado pelo nível {4} (número de elementos = {5}) e o ratio de números " +
                              "de elementos é {6}%." },
         {"QSM-00703",        "Falta o número de elementos da tabela {0}.{1}." },
         {"QSM-00704",        "Falta o número de elementos da coluna {0} na tabela {1}.{2}." },
         {"QSM-00705",        "Falta o número de elementos da visualização materializada {0}.{1}." },
         {"QSM-00706",      "Não foi possível suprimir o espaço de pesquisa de {0}.{1} para o nível " +
                              "indicado pelo parâmetro QSMAE_AEP_MAX_LAT_SIZE, cujo valor é {2}. O valor" +
                              " efetivo do parâmetro desta tabela de factos é {3}." },
         {"QSM-00707",      "A tabela {0}.{1} foi suprimida da lista de tabelas de factos consideradas na " +
                              "geração de carga de trabalho hipotética. É possível que pretenda aumentar o " +
                              "valor do parâmetro QSMAE_AEP_MAX_FACT_TABLES (o respetivo valor" +
                              " atual é {2})." },
         {"QSMA-1001",        "A recolher as dependências da carga de trabalho" },
         {"QSMA-1002",        "Dependências pesquisadas: {0}" },
         {"QSMA-1003",        "Instruções pesquisadas: {0}" },
         {"QSMA-1004",        "Instruções processadas: Pesquisadas: {0}   Gravadas: {1}" },
         {"QSMA-1005",        "A recolher instruções da carga de trabalho" },
         {"QSMA-1006",        "A recolher a carga de trabalho do Advisor a partir da cache do Oracle SQL" },
         {"QSMA-1007",        "A recolher a carga de trabalho do Advisor a partir da tabela do utilizador {0}" },
         {"QSMA-1008",        "A eliminar informações de carga de trabalho antigas" },
         {"QSMA-1009",        "cont>" },
         {"QSMA-1010",        "tabela" },
         {"QSMA-1011",        "instrução de sql" },
         {"QSMA-1012",        "coluna" },
         {"QSMA-1013",        "A recolher carga de trabalho do Advisor a partir do Oracle Trace" },
         {"QSMA-1014",        "sugestão do otimizador" },
         {"QSMA-1100",        "" },
         {"QSMA-1101",        "Recolha da Cache de SQL" },
         {"QSMA-1102",        "Recolha da tabela do utilizador" },
         {"QSMA-1103",        "Recolha do Oracle Trace" },
         {"QSMA-1104",        "Filtro criado" },
         {"QSMA-1105",        "A escrever detalhes da carga de trabalho" },
         {"QSMA-1106",        "A escrever detalhes da consulta da carga de trabalho" },
         {"QSMA-1107",        "A escrever detalhes do filtro da carga de trabalho" },
         {"QSMA-1108",        "A escrever detalhes do diário de atividades" },
         {"QSMA-1109",        "A escrever detalhes do registo no diário de atividades" },
         {"QSMA-1110",        "A escrever recomendações da visualização materializada" },
         {"QSMA-1111",        "A escrever utilização da visualização materializada" },
         {"QSMA-1112",        "A escrever detalhes do SQL Analyzer" },
         {"QSMA-1113",        "Relatório Detalhes do Summary Advisor" },
         {"QSMA-1114",        "Ficheiro de Comandos de Recomendações do Summary Advisor" },
         {"QSMA-1200",        "A instrução foi rejeitada devido a \"from$_subquery\"" },
         {"QSMA-1201",        "A instrução foi rejeitada devido a verbo inválido" },
         {"QSMA-1202",        "A instrução foi rejeitada devido a tabelas inválidas" },
         {"QSMA-1203",        "A instrução foi rejeitada devido ao filtro do número de elementos" },
         {"QSMA-1204",        "A instrução foi rejeitada devido ao filtro de frequência" },
         {"QSMA-1205",        "A instrução foi rejeitada devido ao filtro de tempo de resposta" },
         {"QSMA-1206",        "A instrução foi rejeitada devido à falta de dados do utilizador" },
         {"QSMA-1207",        "A instrução foi rejeitada porque não foi possível lê-la" },
         {"QSMA-PRODUCT_01",  "Oracle Summary Advisor 9i - Produção" },
         {"QSMA-TITLE_01",    "Relatório Detalhes do Summary Advisor" },
         {"QSMA-TITLE_02",    "Detalhes do Filtro da Carga de Trabalho" },
         {"QSMA-TITLE_03",    "Detalhes da Recolha da Carga de Trabalho" },
         {"QSMA-TITLE_04",    "Detalhes da Consulta da Carga de Trabalho" },
         {"QSMA-TITLE_05",    "Detalhes do SQL Analyzer" },
         {"QSMA-TITLE_06",    "Recomendações da Visualização Materializada" },
         {"QSMA-TITLE_07",    "Relatório de Análise" },
         {"QSMA-TITLE_08",    "Detalhes do Diário de Atividades" },
         {"QSMA-TITLE_09",    "Detalhes do Registo no Diário de Atividades" },
         {"QSMA-TITLE_10",    "Relatório Detalhes do Summary Advisor" },
         {"QSMA-TITLE_11",    "Utilização da Visualização Materializada" },
         {"QSMA-TITLE_12",    "Auxílio do Relatório Detalhes do Summary Advisor" },
         {"QSMA-TITLE_13",    "Perspetiva Geral" },
         {"QSMA-TOC",         "Índice de Matérias" },
         {"QSMA-HELP",        "Auxílio" },
         {"QSMA-HOME",        "Página Principal do Relatório" },
         {"QSMA-PAGEFORMAT",  "Página {0}" },
         {"QSMA-TEXT_01",     "Utilizador:" },
         {"QSMA-TEXT_02",     "Nome da Tabela" },
         {"QSMA-TEXT_03",     "Tempo de Resposta" },
         {"QSMA-TEXT_04",     "Frequência" },
         {"QSMA-TEXT_05",     "Prioridade" },
         {"QSMA-TEXT_06",     "Nome de Utilizador" },
         {"QSMA-TEXT_07",     "Aplicação" },
         {"QSMA-TEXT_08",     "Filtro" },
         {"QSMA-TEXT_09",     "O parâmetro 1 contém {0}" },
         {"QSMA-TEXT_10",     "Tipo" },
         {"QSMA-TEXT_11",     "Parâmetro 1 <= {0}" },
         {"QSMA-TEXT_12",     "Parâmetro 1" },
         {"QSMA-TEXT_13",     "Parâmetro 2" },
         {"QSMA-TEXT_14",     "Regra de Seleção" },
         {"QSMA-TEXT_15",     "Tipo de Item de Filtro" },
         {"QSMA-TEXT_16",     "Seleção de relatórios:" },
         {"QSMA-TEXT_17",     "{0} >= Parâmetro 1" },
         {"QSMA-TEXT_18",     "Última Utilização" },
         {"QSMA-TEXT_19",     "Recolha" },
         {"QSMA-TEXT_20",     "Consulta" },
         {"QSMA-TEXT_21",     "ID" },
         {"QSMA-TEXT_22",     "Data de Início" },
         {"QSMA-TEXT_23",     "Data de Fim" },
         {"QSMA-TEXT_24",     "Estado" },
         {"QSMA-TEXT_25",     "Última mensagem" },
         {"QSMA-TEXT_26",     "Código de Erro" },
         {"QSMA-TEXT_27",     "Data" },
         {"QSMA-TEXT_28",     "Tipo" },
         {"QSMA-TEXT_29",     "Texto" },
         {"QSMA-TEXT_30",     "Erro fatal" },
         {"QSMA-TEXT_31",     "Exceção" },
         {"QSMA-TEXT_32",     "Depurar" },
         {"QSMA-TEXT_33",     "Fundamentação" },
         {"QSMA-TEXT_34",     "Informações" },
         {"QSMA-TEXT_35",     "*" },
         {"QSMA-TEXT_36",     "Instrução de SQL" },
         {"QSMA-TEXT_37",     "Nome da Visualização Materializada" },
         {"QSMA-TEXT_38",     "Ação" },
         {"QSMA-TEXT_39",     "Armazenamento" },
         {"QSMA-TEXT_40",     "Ganho" },
         {"QSMA-TEXT_41",     "Taxa de Benefício" },
         {"QSMA-TEXT_42",     "Não existem dados para o relatório" },
         {"QSMA-TEXT_43",     "Todos os registos" },
         {"QSMA-TEXT_44",     "Por número de ID" },
         {"QSMA-TEXT_45",     "Tabelas de Factos" },
         {"QSMA-TEXT_46",     "Níveis de Agrupamento" },
         {"QSMA-TEXT_47",     "Número" },
         {"QSMA-TEXT_48",     "Tabelas de Factos" },
         {"QSMA-TEXT_49",     "Níveis de Agrupamento" },
         {"QSMA-TEXT_50",     "{0}" },
         {"QSMA-TEXT_51",     "Todos os valores correspondem" },
         {"QSMA-TEXT_52",     "Classificação" },
         {"QSMA-TEXT_53",     "Benefício" },
         {"QSMA-TEXT_54",     "Número de Elementos" },
         {"QSMA-TEXT_55",     "Dimensão do Resultado" },
         {"QSMA-TEXT_56",     "Secção {0} de {1}" },
         {"QSMA-TEXT_57",     "bytes" },
         {"QSMA-TEXT_58",     "Perspetiva Geral de Recomendações" },
         {"QSMA-TEXT_59",     "Detalhes de Recomendações" },
         {"QSMA-TEXT_60",     "Não especificado" },
         {"QSMA-TEXT_61",     "Ficheiro de Comandos de Recomendações do Summary Advisor" },
         {"QSMA-TEXT_62",     "Recomendações para a ID de execução nº" },
         {"QSMA-TEXT_63",     "Sequência" },
         {"QSMA-TEXT_64",     "Tabela" },
         {"QSMA-TEXT_65",     "Visualização" },
         {"QSMA-HELP_01",     "Tipo descreve a atividade específica do Advisor que foi gravada no " +
                              "repositório. Se o valor for a palavra chave UNUSED, a atividade do Advisor " +
                              "não foi executada e a entrada é considerada um repositório de valores " +
                              "temporário." },
         {"QSMA-HELP_02",     "O número de ID mostra o número de identificação exclusivo atribuído à " +
                              "atividade do Advisor." },
         {"QSMA-HELP_03",     "O número de Filtro representa um filtro da carga de trabalho opcional " +
                              "utilizado para definir melhor o conjunto de instruções de SQL de destino " +
                              "durante a atividade do Advisor." },
         {"QSMA-HELP_04",     "Estado representa o estado atual da atividade do Advisor. A visualização " +
                              "deste valor permite determinar se a atividade foi concluída com êxito." },
         {"QSMA-HELP_05",     "Data de Início mostra a data e hora reais a que começou a atividade do " +
                              "Advisor." },
         {"QSMA-HELP_06",     "Data de Fim mostra a data e hora reais a que terminou a atividade do " +
                              "Advisor." },
         {"QSMA-HELP_07",     "Código de Erro representa o código de erro Oracle atribuído às atividades que " +
                              "não foram concluídas com êxito." },
         {"QSMA-HELP_08",     "Última Mensagem mostra o último estado registado pela atividade do Advisor " +
                              "antes de terminar. Se a atividade terminar em erro, será uma mensagem de " +
                              "erro Oracle." },
         {"QSMA-HELP_09",     "Data mostra a hora a que o Advisor registou o registo no diário." },
         {"QSMA-HELP_10",     "Tipo classifica o registo no diário numa das seguintes categorias: Exceção, " +
                              "Fundamentação, Informações ou Depurar" },
         {"QSMA-HELP_11",     "O campo Texto representa o texto registado.  " },
         {"QSMA-HELP_12",     "O número de Filtro mostra o número de identificação exclusivo atribuído ao " +
                              "grupo de filtros. Um grupo de filtros pode entre 1 e 10 itens de filtro para " +
                              "definir melhor a carga de trabalho." },
         {"QSMA-HELP_13",     "Tipo de Item de Filtro representa o tipo de filtro específico que será " +
                              "aplicado à carga de trabalho. Por norma, é necessário que os tipos de item " +
                              "sejam exclusivos no grupo de filtros." },
         {"QSMA-HELP_14",     "Regra de Seleção explica como os dados no item de filtro serão utilizados " +
                              "para definir melhor a carga de trabalho." },
         {"QSMA-HELP_15",     "O valor de Parâmetro 1 contém os dados utilizados pela regra de seleção. Se " +
                              "também for utilizado o Parâmetro 2, o valor atual será utilizado como valor " +
                              "mínimo do teste de intervalo; caso contrário, será utilizado como teste de " +
                              "igualdade." },
         {"QSMA-HELP_16",     "O valor de Parâmetro 2 contém os dados utilizados pela regra de seleção. " +
                              "Parâmetro 2 só será utilizado como valor máximo do teste de intervalo." },
         {"QSMA-HELP_17",     "O valor de Tabela contém a tabela de SQL totalmente qualificada como está " +
                              "referenciada nas instruções de SQL da carga de trabalho." },
         {"QSMA-HELP_18",     "O valor de Resposta reflete o número de segundos necessários para executar a " +
                              "consulta." },
         {"QSMA-HELP_19",     "O valor de Frequência mostra o número de execuções da consulta." },
         {"QSMA-HELP_20",     "Prioridade representa a classificação definida pelo utilizador para a consulta " +
                              "específica. Os valores situam-se entre 1 e 10, e 1 corresponde à " +
                              "classificação mais baixa." },
         {"QSMA-HELP_21",     "O valor de Última Utilização é a data e hora da última execução da consulta." },
         {"QSMA-HELP_22",     "O valor de Nome de Utilizador contém o nome de utilizador Oracle que executou " +
                              "a consulta." },
         {"QSMA-HELP_23",     "O valor de Aplicação contém a origem da consulta executada. Se a origem não " +
                              "estiver disponível, é utilizada a origem da recolha da carga de trabalho." },
         {"QSMA-HELP_24",     "O valor de Recolha é o número de ID da recolha da carga de trabalho original." },
         {"QSMA-HELP_25",     "O valor de Consulta é o número de identificação exclusivo da consulta." },
         {"QSMA-HELP_26",     "Instrução de SQL é a consulta integralmente expandida como foi registada " +
                              "durante a operação de recolha da carga de trabalho." },
         {"QSMA-HELP_27",     "Não existe auxílio disponível" },
         {"QSMA-HELP_28",     "Um asterisco representa um elemento de dados não utilizado. Quando a " +
                              "atividade do Advisor processar a linha atual, não considerará esta coluna " +
                              "na tomada de decisões." },
         {"QSMA-HELP_29",     "Esta secção descreve as várias atividades do Advisor executadas pelo " +
                              "utilizador atual. As atividades incluem a manutenção de filtros de carga de " +
                              "trabalho, recolhas de carga de trabalho e operações de análise." },
         {"QSMA-HELP_30",     "Esta secção descreve os dados registados. O registo no diário é um " +
                              "mecanismo que permite ao Advisor registar eventos interessantes que ocorram " +
                              "durante o processamento." },
         {"QSMA-HELP_31",     "Esta secção descreve os filtros definidos pelo utilizador atual. Filtros são " +
                              "conjuntos de regras que definem uma carga de trabalho de destino. É possível " +
                              "aplicar os filtros durante a recolha da carga de trabalho ou durante análise." },
         {"QSMA-HELP_32",     "Esta secção descreve as várias recolhas de carga de trabalho do utilizador " +
                              "atual. Uma única recolha contém todas as consultas de SQL de, pelo menos, uma " +
                              "origem de carga de trabalho após a aplicação de filtros opcionais." },
         {"QSMA-HELP_33",     "Esta secção apresenta as consultas de carga de trabalho reais da recolha de " +
                              "carga de trabalho. As consultas foram reformatadas para se adaptarem ao " +
                              "espaço visualizável." },
         {"QSMA-HELP_34",     "Sem descrição" },
         {"QSMA-HELP_35",     "Esta secção contém informações detalhadas sobre as sessões de análise do " +
                              "Advisor. Apresenta várias recomendações sobre a criação de visualizações " +
                              "materializadas novas e a remoção de visualizações materializadas inadequadas " +
                              "ou dispendiosas." },
         {"QSMA-HELP_36",     "O número de ID mostra o número de identificação exclusivo atribuído à " +
                              "atividade de análise do Advisor." },
         {"QSMA-HELP_37",     "Visualização Materializada contém o proprietário e o nome da visualização " +
                              "materializada, se a ação recomendada for RETAIN ou DROP." },
         {"QSMA-HELP_38",     "O valor de Ação é a ação de recomendação real especificada pelo Advisor." },
         {"QSMA-HELP_39",     "O valor de Armazenamento representa os requisitos de armazenamento reais ou " +
                              "a respetiva estimativa para a visualização materializada, em bytes." },
         {"QSMA-HELP_40",     "O valor de Ganho é a melhoria incremental esperada no desempenho obtida " +
                              "através da implementação desta recomendação. A melhoria é relativa à " +
                              "condição inicial e assume que foram implementadas todas as recomendações " +
                              "anteriores." },
         {"QSMA-HELP_41",     "O valor de Taxa de Benefício é a taxa de melhoria incremental no " +
                              "desempenho em relação à dimensão da visualização materializada." },
         {"QSMA-HELP_42",     "Esta secção descreve os resultados do Advisor a partir da avaliação de " +
                              "visualizações materializadas existentes." },
         {"QSMA-HELP_43",     "O valor de Tabelas de Factos é uma lista separada por vírgulas de nomes de " +
                              "tabelas totalmente qualificados das recomendações estruturadas." },
         {"QSMA-HELP_44",     "O nome da Visualização Materializada é o nome totalmente qualificado da " +
                              "visualização materializada existente." },
         {"QSMA-HELP_45",     "O valor de Classificação indica o valor relativo da visualização " +
                              "materializada." },
         {"QSMA-HELP_46",     "O valor de Armazenamento representa a dimensão atual da visualização " +
                              "materializada, em bytes." },
         {"QSMA-HELP_47",     "O valor de Frequência mostra o número de referências à visualização " +
                              "materializada na carga de trabalho." },
         {"QSMA-HELP_48",     "O valor de Benefício representa o benefício cumulativo da visualização " +
                              "materializada." },
         {"QSMA-HELP_49",     "Taxa de Benefício mostra a taxa do valor de Benefício em relação ao valor de " +
                              "Armazenamento." },
         {"QSMA-HELP_50",     "O valor de Consulta é a instrução de SQL utilizada para formar a visualização " +
                              "materializada." },
         {"QSMA-HELP_51",     "O valor de Nível de Agrupamento é uma lista separada por vírgulas de níveis " +
                              "de agrupamento, se existirem, das recomendações estruturadas." },
         {"QSMA-HELP_52",     "O valor de Fundamentação fornece uma explicação breve sobre o estabelecimento " +
                              "da recomendação atual." },
         {"QSMA-HELP_53",     "O valor de Número de Elementos é o total do número de elementos de todas as " +
                              "tabelas referenciadas na consulta." },
         {"QSMA-HELP_54",     "O valor de Dimensão do Resultado é o total de bytes selecionado pela " +
                              "consulta." }
      };


   /**
    * Implements the abstract ListResourceBundle hook. The base class calls it when it first needs
    * a key and copies the pairs into its own hash map. Row order therefore has no effect on lookup
    * speed, but it decides which of two equal keys survives. handleGetObject and getKeys then
    * answer from that map rather than from this array.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy, so every call and every instance of
      // this class see the same rows; contents is also package-visible, so code in oracle.qsma can
      // reach the same array without going through the bundle.
      return contents;
   }
}
