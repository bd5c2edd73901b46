package com.zalvono;

/**
 * One quiz question as the quiz server sends it. finalAnswers is "1" once the question is counted
 * right and "0" otherwise.
 */
public class QuestionModel {

    private String question;
    private String placeHolderImg;
    private String id;
    private String option1, option2, option3, option4;
    private String answers;
    private String finalAnswers;
    private String questionText;

    /**
     * question is the image path (empty after its last '/' for a text question); answers names
     * the right option, "option1" to "option4". The type and the raw options joined by commas
     * are passed too, and nothing reads them.
     */
    public QuestionModel(String question, String placeHolderImg, String id, String type, String option1, String option2, String option3, String option4, String answers, String finalAnswers, String questionText, String options) {
        this.question = question;
        this.placeHolderImg = placeHolderImg;
        this.id = id;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answers = answers;
        this.finalAnswers = finalAnswers;
        this.questionText = questionText;
    }

    public String getQuestion() {
        return question;
    }

    public String getPlaceHolderImg() {
        return placeHolderImg;
    }

    public String getId() {
        return id;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswers() {
        return answers;
    }

    public String getFinalAnswers() {
        return finalAnswers;
    }

    public void setFinalAnswers(String finalAnswers) {
        this.finalAnswers = finalAnswers;
    }

    public String getQuestionText() {
        return questionText;
    }
}
