/*
 * Keeps a round's name, id and question count as strings, all set once in the constructor and only
 * read through the getters afterwards.
 */
package com.zalvono;

/**
 * One round of a category, as AppData lists it.
 */
public class ShowRoundItem {

    private String name;
    private String id;
    private String questionCount;

    public ShowRoundItem(String name, String id, String questionCount) {
        this.name = name;
        this.id = id;
        this.questionCount = questionCount;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getQuestionCount() {
        return questionCount;
    }
}
