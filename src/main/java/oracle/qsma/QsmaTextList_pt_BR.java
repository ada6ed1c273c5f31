/*
 * Supplies Brazilian Portuguese texts for error messages, progress messages, report headings,
 * column labels and help paragraphs as a ResourceBundle for the pt_BR locale.
 * ResourceBundle.getBundle selects this class by its _pt_BR name suffix. On the first lookup, the
 * inherited ListResourceBundle machinery calls getContents and indexes the key/value pairs of the
 * static table. After that, getString or getObject answer each key from that index. A key not
 * found here is looked up in any parent bundle in the candidate chain. A MissingResourceException
 * is thrown only when no bundle in the chain has the key.
 */
package oracle.qsma;

import java.util.ListResourceBundle;

/**
 * <p>
 * Java Resource bundle da lista de mensagens do Oracle Summary Advisor..
 * </p>
 */

public class QsmaTextList_pt_BR extends ListResourceBundle
{
  /**
   * Reads the platform line separator once, when the class is initialised, and keeps it for the
   * life of the class. It is typically "\n" on Unix-like systems and "\r\n" on Windows. This
   * differs from the "\n" escapes inside the message table below, which are fixed single newline
   * characters whatever the platform is.
   */
  private static final String NEWLINE = System.getProperty("line.separator");
  /**
   * The doubled backslash makes this a two-character string: a literal backslash followed by the
   * letter n, not a line break. Compare "\n" in the table below, where the single backslash is a
   * Java escape for one newline character. Swapping the two forms changes the length from 2 to 1
   * and changes what is emitted.
   */
  private static final String HTML_NEWLINE = "\\n";

  /**
   * Each row must be a two-element pair with a String key at index 0 and its value at index 1.
   * ListResourceBundle throws a NullPointerException while indexing if a key or value is null. If
   * a key repeats, the later row replaces the earlier one in the lookup map. Values use
   * MessageFormat-style placeholders such as {0}, and indices need not appear in order or only
   * once: "QSM-00563" places {4} before {3}, and "QSM-00564" uses {1} twice. Formatted with
   * java.text.MessageFormat, "Página {0}" with argument 3 yields "Página 3". A placeholder without
   * a matching argument is left as written.
   */
  static final Object[][] contents = {
    { "ORA-30479",
      "Erro do Supervisor de Resumo\n{0}" },
    
    { "ORA-32338",
      "Supervisor de Resumo foi concluído com advertências:\n\n{0}" },
    
    { "QSM-00550",
      "o tipo de item de filtro {0} não contém os dados necessários" },
    
    { "QSM-00551",
      "o arquivo {0} não foi encontrado" },
    
    { "QSM-00552",
      "a origem de carga de trabalho não foi definida ou não foi reconhecida" },
    
    { "QSM-00553",
      "o valor de string para o item de filtro {0} tem o tamanho máximo de {1} caracteres" },
    
    { "QSM-00554",
      "o nome da tabela necessária não foi fornecido" },
    
    { "QSM-00555",
      "a tabela {0} não pode ser acessada ou não existe" },
    
    { "QSM-00556",
      "o arquivo {0} não pôde ser aberto" },
    
    { "QSM-00557",
      "o proprietário {0} não pode ser acessado ou não existe" },
    
    { "QSM-00558",
      "ocorreu um erro ao ler o arquivo {0}" },
    
    { "QSM-00559",
      "já existe uma carga de trabalho para o ID de carga de trabalho especificado" },
    
    { "QSM-00560",
      "o caractere {0} é inválido na linha {1}, coluna {2}" },
    
    { "QSM-00561",
      "encontrado {0} na linha {1}, coluna {2}.\n\nEsperando 1 dos seguintes itens:\n\n{3}" },
    
    { "QSM-00562",
      "a tarefa do Supervisor solicitada não foi encontrada" },
    
    { "QSM-00563",
      "encontrado {0} na linha {1}, coluna {2} do arquivo {4}.\n\nEsperando 1 dos seguintes itens:\n\n{3}" },
    
    { "QSM-00564",
      "ocorreu um erro de léxico interno: {1}{1}{0}" },
    
    { "QSM-00565",
      "o {0} não foi encontrado ao validar o {1} na linha {2}, coluna {3}" },
    
    { "QSM-00566",
      "o {0} é ambíguo ao validar o {1} na linha {2}, coluna {3}" },
      
    { "QSM-00567",
    	"ocorreu um erro de runtime: {0}" },

    { "QSM-00568",
      "o fim do arquivo foi encontrado" },
      
    { "QSM-00569",
      "a coluna necessária {0} não foi encontrada na tabela {1}" }, 
      
    { "QSM-00570",
      "o job foi finalizado com erro. Alterações de status não são permitidas" }, 
      
    { "QSM-00571",
      "o job já foi concluído. Alterações de status são desnecessárias" }, 

    { "QSM-00572",
      "nenhuma conexão de repositório foi estabelecida" }, 
      
    { "QSM-00573",
      "a data {0} deve estar no formato \"DD/MM/AAAA HH24:MI:SS\" ou \"DD/MM/AAAA\"" },

    { "QSM-00574",
      "o arquivo {0} não pôde ser acessado devido a uma violação de segurança" }, 
      
    { "QSM-00575",
      "a string {0} não pode ser convertida em um número" }, 

    { "QSM-00576",
      "uma coleta do Oracle Trace utilizável não foi encontrada no esquema {0}" }, 
      
    { "QSM-00577",
      "a operação atual foi cancelada pelo usuário" },

    { "QSM-00578",
      "Um arquivo temporário não pode ser criado com a especificação {0}." },

    { "QSM-00579",
      "o job já foi concluído. O cancelamento é desnecessário" }, 
      
    { "QSM-00580",
      "o job foi finalizado com erro. O cancelamento não é permitido" }, 
      
    { "QSM-00581",
      "Erro interno: {0}: {1}" }, 
      
    { "QSM-00582",
      "ocorreu um erro de banco de dados.\n\n{0}" }, 
      
    { "QSM-00583",
      "o tipo de item de filtro {0} é inválido" }, 
      
    { "QSM-00584",
      "o cache SQL não está acessível pelo usuário {0}" }, 
      
    { "QSM-00585",
      "a carga de trabalho não foi encontrada para o ID de carga de trabalho {0}" }, 
     
    { "QSM-00586",
      "o filtro não foi encontrado para o ID de filtro {0}" }, 
      
    { "QSM-00587",
      "os dados de análise não foram encontrados para o ID de execução {0}" }, 
      
    { "QSM-00588",
      "o usuário atual não tem o privilégio de acessar a carga de trabalho solicitada, a qual pertence ao usuário {0}" }, 
      
    { "QSM-00589",
      "o usuário atual não tem o privilégio de acessar o filtro de carga de trabalho solicitado, o qual pertence ao usuário {0}" }, 
      
    { "QSM-00590",
      "o usuário atual não tem o privilégio de acessar os itens do Supervisor solicitados, os quais são de propriedade do usuário {0}" }, 
            
    { "QSM-00591",
      "o estilo de relatório especificado {0} não foi encontrado" }, 

    { "QSM-00592",
    	"o campo de relatório especificado {0} já existe" }, 
      
    { "QSM-00593",
    	"o campo de relatório especificado {0} não foi encontrado" }, 

    { "QSM-00594",
      "o número de ID especificado já está sendo usado por outro usuário" }, 
      
    { "QSM-00595",
      "o número de ID especificado está sendo usado por um objeto do Supervisor {0} e não pode ser usado para esta operação" }, 
      
    { "QSM-00596",
      "o número de ID especificado não pode ser NULL ou zero" }, 
      
    { "QSM-00597",
      "encontrado {0} na linha {1}, coluna {2}" }, 
      
    { "QSM-00598",
      "o valor mínimo de faixa para o item de filtro {0} é maior que o valor máximo de faixa" }, 
      
    { "QSM-00599",
      "o filtro de carga de trabalho fornecido contém itens que não são suportados para a operação de carga de trabalho solicitada:\n{0}" },
      
    { "QSM-00600",
      "o ID {0} não é de uma execução do Supervisor de Resumo ou de carga de trabalho para o usuário atual" },       
      
    { "QSM-00601",
      "o valor de flags de {0} para o relatório de detalhes do Supervisor de Resumo é inválido" },       
           
    { "QSM-00602",
      "o item de filtro {0} contém uma lista de nomes inválidos: {1}" },
      
    { "QSM-00603",
      "A instrução SQL que inicia com a palavra-chave {0} não é aceito na linha {1}, coluna {2}" },
      
    { "QSM-00604",
      "O item de filtro {0} não pode ser adicionado porque o item de filtro {1} já existe no repositório" },

    { "QSM-00605",
      "O repositório do Supervisor de Resumo não foi configurado de forma adequada ou não está acessível. Os seguintes objetos de esquema não podem ser alocados:\n{0}" },

    { "QSM-00606",
      "O número máximo de acessos LONGOS concorrentes foi atingido" },
      
    { "QSM-00607",
      "O item de filtro {0} contém um nome de esquema que não existe no banco de dados: {1}" },

    { "QSM-00608",
      "O item de filtro {0} contém um nome de tabela que não existe no banco de dados: {1}" },
      
    { "QSM-00701",
      "O espaço de pesquisa de {0}.{1} foi compactado em {2}% para que o Supervisor possa ser executado mais rapidamente." },
      
    { "QSM-00702",
      "O nível {0} na dimensão {1}.{2} foi compactado para o espaço de pesquisa da tabela de fatos {7}.{8}. Este nível (cardinalidade = {3}) é determinado pelo nível {4} (cardinalidade = {5}) e a relação das cardinalidades é {6}%." },

    { "QSM-00703",
      "Cardinalidade da tabela {0}.{1} não foi encontrada." },
      
    { "QSM-00704",
      "Cardinalidade da coluna {0} na tabela {1}.{2} não foi encontrada." },
      
    { "QSM-00705",
      "Cardinalidade da view materializada {0}.{1} não foi encontrada." },
      
    { "QSM-00706",
      "O espaço de pesquisa para {0}.{1} não pôde ser compactado no nível indicado pelo parâmetro QSMAE_AEP_MAX_LAT_SIZE, cujo valor é {2}. O valor efetivo do parâmetro desta tabela de fatos é {3}." },
      
    { "QSM-00707",
      "A tabela {0}.{1} foi compactada a partir da lista de tabelas de fatos considerada na geração de carga de trabalho hipotética. Você pode aumentar o valor do parâmetro QSMAE_AEP_MAX_FACT_TABLES (o valor atual é {2})." },

    { "QSMA-1001",
      "Coletando dependências de carga de trabalho" },
    
    { "QSMA-1002",
      "Dependências varridas: {0}" },
    
    { "QSMA-1003",
      "Instruções varridas: {0}" },
    
    { "QSMA-1004",
      "Instruções processadas: Varridas: {0}   Salvas: {1}" },
    
    { "QSMA-1005",
      "Coletando instruções de carga de trabalho" },

    { "QSMA-1006",
      "Coletando a carga de trabalho do supervisor do cache SQL Oracle" },

    { "QSMA-1007",
      "Coletando a carga de trabalho do supervisor da tabela de usuários {0}" },

    { "QSMA-1008",
      "Expurgando informações antigas sobre carga de trabalho" },

    { "QSMA-1009",
      "cont>" },

    { "QSMA-1010",
      "tabela" },

    { "QSMA-1011",
      "instrução sql" },

    { "QSMA-1012",
      "coluna" },

    { "QSMA-1013",
      "Coletando a carga de trabalho do supervisor do Oracle Trace" },
      
    { "QSMA-1014",
      "hint do otimizador" },

    { "QSMA-1100",
      "" },

    { "QSMA-1101",
      "Coleta do Cache SQL" },

      { "QSMA-1102",
          "Coleta da tabela de usuários" },

            { "QSMA-1103",
                "Coleta do Oracle Trace" },

    { "QSMA-1104",
      "Filtro criado" },

    { "QSMA-1105",
      "Gravando detalhes de carga de trabalho" },

    { "QSMA-1106",
      "Gravando detalhes de consulta de carga de trabalho" },

    { "QSMA-1107",
      "Gravando detalhes de filtro de carga de trabalho" },

    { "QSMA-1108",
      "Gravando detalhes de log de atividade" },

    { "QSMA-1109",
      "Gravando detalhes de armazenamento de atividade" },

    { "QSMA-1110",
      "Gravando recomendações de view materializada" },

    { "QSMA-1111",
      "Gravando o uso de view materializada" },

    { "QSMA-1112",
      "Gravando detalhes do analisador SQL" },

    { "QSMA-1113",
      "Relatório de Detalhes do Supervisor de Resumo" },

    { "QSMA-1114",
      "Script de Recomendações do Supervisor de Resumo" },

    { "QSMA-1200",
      "Instrução foi rejeitada por causa de \"from$_subquery\"" },

    { "QSMA-1201",
      "Instrução foi rejeitada por causa de verbo inválido" },

    { "QSMA-1202",
      "Instrução foi rejeitada por causa de tabelas inválidas" },

    { "QSMA-1203",
      "Instrução foi rejeitada por causa do filtro de cardinalidade" },

    { "QSMA-1204",
      "Instrução foi rejeitada por causa do filtro de frequência" },

    { "QSMA-1205",
      "Instrução foi rejeitada por causa do filtro de tempo de resposta" },

    { "QSMA-1206",
      "Instrução foi rejeitada por causa de dados do usuário que não foram encontrados" },

    { "QSMA-1207",
      "Instrução foi rejeitada porque não pôde ser lida" },
      
    { "QSMA-PRODUCT_01",
      "Oracle Summary Advisor 9i - Produção" },
      
    { "QSMA-TITLE_01",
      "Relatório de Detalhes do Supervisor de Resumo" },
    
    { "QSMA-TITLE_02",
      "Detalhes de Filtro de Carga de Trabalho" },
    
    { "QSMA-TITLE_03",
      "Detalhes de Coleta de Carga de Trabalho" },
    
    { "QSMA-TITLE_04",
      "Detalhes de Consulta de Carga de Trabalho" },
    
    { "QSMA-TITLE_05",
      "Detalhes do Sql Analyzer" },
    
    { "QSMA-TITLE_06",
      "Recomendações de View Materializada" },
    
    { "QSMA-TITLE_07",
      "Relatório de Análise" },    
    
    { "QSMA-TITLE_08",
      "Detalhes de Log de Atividade" }, 
        
    { "QSMA-TITLE_09",
      "Detalhes de Armazenamento de Atividade" }, 
    
    { "QSMA-TITLE_10",
      "Relatório de Detalhes do Supervisor de Resumo" },
    
    { "QSMA-TITLE_11",
      "Uso da View Materializada" },
    
    { "QSMA-TITLE_12",
      "Ajuda do Relatório de Detalhes do Supervisor de Resumo" },
    
    { "QSMA-TITLE_13",
      "Visão Geral" },  
      
    { "QSMA-TOC",
      "Sumário" },
      
    { "QSMA-HELP",
      "Ajuda" },
    
    { "QSMA-HOME",
      "Home do Relatório" },
      
    { "QSMA-PAGEFORMAT",
      "Página {0}" },
      
    { "QSMA-TEXT_01",
      "Usuário:" },
      
    { "QSMA-TEXT_02",
      "Nome da Tabela" },
      
    { "QSMA-TEXT_03",
      "Tempo de Resposta" },
      
    { "QSMA-TEXT_04",
      "Frequência" },
      
    { "QSMA-TEXT_05",
      "Prioridade" },
       
    { "QSMA-TEXT_06",
      "Nome do usuário" },
       
    { "QSMA-TEXT_07",
      "Aplicação" },
      
    { "QSMA-TEXT_08",
      "Filtro" },
      
    { "QSMA-TEXT_09",
      "O parâmetro 1 contém {0}" },
      
    { "QSMA-TEXT_10",
      "Tipo" },
      
    { "QSMA-TEXT_11",
      "Parâmetro 1 <= {0} <= Parâmetro 2" },
      
    { "QSMA-TEXT_12",
      "Parâmetro 1" },
      
    { "QSMA-TEXT_13",
      "Parâmetro 2" },
      
    { "QSMA-TEXT_14",
      "Regra de Seleção" },
      
    { "QSMA-TEXT_15",
      "Tipo de Item de Filtro" },
      
    { "QSMA-TEXT_16",
      "Seleção de relatório:" },
      
    { "QSMA-TEXT_17",
      "{0} >= Parâmetro 1" },
    
    { "QSMA-TEXT_18",
      "Última Utilização" },
      
    { "QSMA-TEXT_19",
      "Coleta" },
      
    { "QSMA-TEXT_20",
      "Consulta" },
      
    { "QSMA-TEXT_21",
      "ID" },     
      
    { "QSMA-TEXT_22",
      "Data de Início" },
   
    { "QSMA-TEXT_23",
      "Data Final" },
      
    { "QSMA-TEXT_24",
      "Status" },

    { "QSMA-TEXT_25",
      "Última mensagem" },

    { "QSMA-TEXT_26",
      "Código do Erro" },

      { "QSMA-TEXT_27",
              "Data" },
      
      { "QSMA-TEXT_28",
              "Tipo" },

      { "QSMA-TEXT_29",
                      "Texto" },
      
      { "QSMA-TEXT_30",
              "Erro fatal" },
              
      { "QSMA-TEXT_31",
              "Exceção" },
              
      { "QSMA-TEXT_32",
              "Depurar" },
      
      { "QSMA-TEXT_33",
              "Motivo" },
              
      { "QSMA-TEXT_34",
              "Informações" },
      
      { "QSMA-TEXT_35",
              "*" },
              
      { "QSMA-TEXT_36",
              "Instrução SQL" },
      
      { "QSMA-TEXT_37",
              "Nome MView" },
              
      { "QSMA-TEXT_38",
              "Ação" },
              
      { "QSMA-TEXT_39",
              "Armazenamento" },
              
      { "QSMA-TEXT_40",
              "Ganho" },
              
      { "QSMA-TEXT_41",
              "Relação de Benefício" },
              
      { "QSMA-TEXT_42",
              "Nenhum dado para o relatório" },
              
      { "QSMA-TEXT_43",
              "Todos os registros" },
              
      { "QSMA-TEXT_44",
              "Por número de ID" },
              
      { "QSMA-TEXT_45",
              "Tabelas de Fatos" },
              
      { "QSMA-TEXT_46",
              "Níveis de Agrupamento" },
              
      { "QSMA-TEXT_47",
              "Número" },
              
      { "QSMA-TEXT_48",
              "Tabelas de Fatos" },
      
      { "QSMA-TEXT_49",
              "Níveis de Agrupamento" },
               
      { "QSMA-TEXT_50",
              "{0} <= Parâmetro 2" },
              
      { "QSMA-TEXT_51",
              "Todos os valores correspondem" },
              
      { "QSMA-TEXT_52",
              "Classificação" },
              
      { "QSMA-TEXT_53",
              "Benefício" },
              
      { "QSMA-TEXT_54",
              "Cardinalidade" },
              
      { "QSMA-TEXT_55",
              "Tamanho do Resultado" },
              
      { "QSMA-TEXT_56",
              "Seção {0} de {1}" },
              
      { "QSMA-TEXT_57",
              "bytes" },
              
      { "QSMA-TEXT_58",
              "Visão Geral da Recomendação" },
              
      { "QSMA-TEXT_59",
        "Detalhes da Recomendação" },
              
      { "QSMA-TEXT_60",
        "Não especificado" },
              
      { "QSMA-TEXT_61",
        "Script de Recomendações do Supervisor de Resumo" },
              
      { "QSMA-TEXT_62",
        "Recomendações para o ID de execução" },
              
      { "QSMA-TEXT_63",
        "Sequência" },
              
      { "QSMA-TEXT_64",
        "Tabela" },
              
      { "QSMA-TEXT_65",
        "Exibir" },
      
    { "QSMA-HELP_01",
      "O tipo descreve a atividade do Supervisor específica que foi salva no repositório. Se o valor for a palavra-chave UNUSED, a atividade do Supervisor não terá sido executada e a entrada será considerada um marcador de espaço temporário." },

    { "QSMA-HELP_02",
      "O número de ID mostra o número de identificação exclusivo designado à atividade do Supervisor." },

    { "QSMA-HELP_03",
      "O número de Filtro representa um filtro de carga de trabalho usado para refinar o conjunto de instruções SQL de destino durante a atividade do Supervisor." },

    { "QSMA-HELP_04",
      "O Status representa o estado atual da atividade do Supervisor. Com a exibição desse valor, é possível determinar se uma atividade foi concluída com sucesso." },

    { "QSMA-HELP_05",
      "A Data de Início mostra a data e o horário reais em que a atividade do Supervisor foi iniciada." },

    { "QSMA-HELP_06",
      "A Data de Término mostra a data e o horário reais em que a atividade do Supervisor foi finalizada." },

    { "QSMA-HELP_07",
      "O Código de Erro representa o código de erro Oracle atribuído a uma atividade que foi finalizada antes de sua conclusão bem-sucedida." },

    { "QSMA-HELP_08",
      "A Última Mensagem mostra o último status registrado pela atividade do Supervisor antes de sua finalização. Se uma atividade terminar com erro, a mensagem será uma mensagem de erro Oracle." },

    { "QSMA-HELP_09",
      "A Data mostra o horário em que o Supervisor registrou a entrada de armazenamento." },

    { "QSMA-HELP_10",
      "O Tipo classifica a entrada de armazenamento em uma das seguintes categorias: Exceção, Motivo, Informações ou Depurar" },

    { "QSMA-HELP_11",
      "O campo Texto exibe o texto real registrado.  " },

    { "QSMA-HELP_12",
      "O número do Filtro mostra o número de identificação exclusivo designado ao grupo de filtros. Um grupo de filtros pode ter de 1 a 10 itens de filtro utilizados para refinar a carga de trabalho." },

    { "QSMA-HELP_13",
      "O Tipo de Item de Filtro representa o tipo específico de filtro que será aplicado a uma carga de trabalho. Como regra, os tipos de itens devem ser exclusivos do grupo de filtros." },

    { "QSMA-HELP_14",
      "A Regra de Seleção explica como os dados contidos no item de filtro serão usados para refinar a carga de trabalho." },

    { "QSMA-HELP_15",
      "O valor do Parâmetro 1 contém os dados usados por esta regra de seleção. Se o Parâmetro 2 também for usado, o valor atual será a extremidade baixa de um teste de faixa; caso contrário, o valor será usado como teste de igualdade." },

    { "QSMA-HELP_16",
      "O valor do Parâmetro 1 contém os dados usados pela regra de seleção. O Parâmetro 2 será usado apenas como a extremidade alta de um teste de faixa." },

    { "QSMA-HELP_17",
      "O valor de Tabela contém a tabela SQL totalmente qualificada conforme referenciada por instruções SQL de carga de trabalho." },

    { "QSMA-HELP_18",
      "O valor de Resposta reflete o número de segundos necessários para executar a consulta." },

    { "QSMA-HELP_19",
      "O valor de Frequência mostra o número de vezes que a consulta foi executada." },

    { "QSMA-HELP_20",
      "A Prioridade representa uma classificação fornecida pelo usuário para a consulta em particular. Os valores varia de 1 a 10, onde 1 é a classificação mais baixa possível." },

    { "QSMA-HELP_21",
      "O valor de Última Utilização é a última data e horário em que a consulta foi executada." },

    { "QSMA-HELP_22",
      "O valor de Nome do Usuário contém o nome do usuário Oracle que executou a consulta." },

    { "QSMA-HELP_23",
      "O valor de Aplicação contém a fonte original da consulta executada. Se a fonte original não estiver disponível, será usada a fonte de coleta de carga de trabalho." },

    { "QSMA-HELP_24",
      "O valor de Coleta é o número de ID da coleta de carga de trabalho original." },

    { "QSMA-HELP_25",
      "O valor de Consulta é um número de identificação exclusivo da consulta." },

    { "QSMA-HELP_26",
      "A Instrução SQL é a consulta  totalmente expandida conforme registrada durante a operação de coleta de carga de trabalho." },

    { "QSMA-HELP_27",
      "Não há ajuda disponível" },

    { "QSMA-HELP_28",
      "Um asterisco indica um elemento de dados não utilizado. Quando uma atividade do Supervisor processar a linha atual, ela não considerará esta coluna ao tomar quaisquer decisões." },

    { "QSMA-HELP_29",
      "Esta seção descreve as diversas atividades do Supervisor que foram executadas pelo usuário atual. As atividades incluem a de manutenção de filtro de carga de trabalho, as coletas de carga de trabalho e operações de análise." },

    { "QSMA-HELP_30",
      "Esta seção descreve os dados registrados. Um armazenamento é simplesmente um mecanismo para permitir ao Supervisor registrar qualquer evento interessante que possa ocorrer durante o processamento." },

    { "QSMA-HELP_31",
      "Esta seção descreve os filtros que foram definidos pelo usuário atual. Um filtro é um conjunto de regras que refinam uma carga de trabalho de destino. Os filtros podem ser aplicados no momento da coleta de carga de trabalho ou da análise." },

    { "QSMA-HELP_32",
      "Esta seção descreve as diversas coletas de carga de trabalho para o usuário atual. Uma coleta simples contém todas as consultas SQL de pelo menos uma origem de carga de trabalho após quaisquer filtros opcionais terem sido aplicados." },

    { "QSMA-HELP_33",
      "Esta seção apresenta as consultas de carga de trabalho reais para uma coleta de carga de trabalho. As consultas foram reformatadas para caber em um espaço visível." },

    { "QSMA-HELP_34",
      "Não há descrição" },

    { "QSMA-HELP_35",
      "Esta seção contém informações detalhadas referentes a sessões de análise do Supervisor. Ela apresenta diversas recomendações sobre a criação de novas views materializadas, bem como a remoção de views materializadas inadequadas ou dispendiosas." },

    { "QSMA-HELP_36",
      "O número de ID mostra o número de identificação exclusivo designado à atividade de análise do Supervisor." },

    { "QSMA-HELP_37",
      "O nome MView contém o proprietário e o nome da view materializada, caso a ação recomendada seja RETAIN ou DROP." },

    { "QSMA-HELP_38",
      "O valor de Ação é a ação de recomendação real prescrita pelo Supervisor." },

    { "QSMA-HELP_39",
      "O valor de Armazenamento representa os requisitos de armazenamento reais ou estimados, em bytes, da view materializada." },

    { "QSMA-HELP_40",
      "O valor de Ganho é o aumento incremental de desempenho esperado obtido pela implementação destas recomendações. O aumento é relativo à condição inicial e pressupõe que todas as recomendações anteriores tenham sido implementadas." },

    { "QSMA-HELP_41",
      "O valor de Relação de Benefício é a relação de aumento incremental de desempenho em relação ao tamanho da view materializada." },

    { "QSMA-HELP_42",
      "Esta seção descreve os resultados do Supervisor a partir de uma avaliação de views materializadas existentes." },

    { "QSMA-HELP_43",
      "O valor de Tabelas de Fatos é uma lista separada por vírgulas de nomes de tabelas totalmente qualificados para as recomendações estruturadas." },

    { "QSMA-HELP_44",
      "O nome MView é o nome totalmente qualificado da view materializada existente." },

    { "QSMA-HELP_45",
      "O valor de Classificação indica o valor relativo da view materializada." },

    { "QSMA-HELP_46",
      "O valor de Armazenamento representa o tamanho atual da view materializada, em bytes." },

    { "QSMA-HELP_47",
      "O valor de Frequência mostra o número de vezes que a view materializada foi referenciada na carga de trabalho." },

    { "QSMA-HELP_48",
      "O valor de Benefício representa o benefício cumulativo da view materializada." },

    { "QSMA-HELP_49",
      "A Relação de Benefício mostra a relação do valor de Benefício pelo valor de Armazenamento." },

    { "QSMA-HELP_50",
      "O valor de Consulta é a instrução SQL usada para formar uma view materializada." },

    { "QSMA-HELP_51",
      "O valor de Nível de Grupo é uma lista separada por vírgulas de níveis de agrupamento, se houver, para recomendações estruturadas." },

    { "QSMA-HELP_52",
      "O valor de Motivo fornece uma explicação curta sobre como a recomendação atual foi estabelecida." },

    { "QSMA-HELP_53",
      "O valor de Cardinalidade é a cardinalidade total de todas as tabelas referenciadas na consulta." },

    { "QSMA-HELP_54",
      "O valor de Tamanho do Resultado é o total de bytes selecionado pela consulta." }
      

  };

  /**
   * Returns the static table itself on every call. ListResourceBundle calls this once, lazily and
   * under its own lock, and copies the pairs into an internal map. Edits made to the array after
   * the first lookup are therefore not seen by that bundle instance. Lookups are by exact,
   * case-sensitive key, so "QSMA-TEXT_05" finds "Prioridade" but "qsma-text_05" does not.
   */
  public Object[][] getContents() { return contents; }
}
