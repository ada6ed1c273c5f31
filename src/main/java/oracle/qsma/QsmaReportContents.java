package oracle.qsma;

/**
* One table-of-contents entry, recorded for each header and listed by writeToc.
*/
class QsmaReportContents {
    int level;
    String chapter;
    String title;
    int page;
    String description;
    String filename;
}
