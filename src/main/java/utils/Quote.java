package utils;

import java.io.Serializable;

//Data Model of a quote, stored with Java serialization among the preferred quotes
public class Quote implements Serializable {

    private String quote;
    private String author;

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
