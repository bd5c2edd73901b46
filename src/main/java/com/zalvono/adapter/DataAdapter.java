/*
 * Plain holder for one category card: an id, a title, a description and three drawable names.
 * RecyclerViewAdapter draws ImageURL1 or ImageURL as the card picture and saves ImageURL2, id,
 * title and description when the card is chosen.
 */
package com.zalvono.adapter;

//DataAdapter Class
public class DataAdapter {

    public String ImageURL;
    public String ImageTitle;
    public String ImageURL1;
     public String ImageURL2;

    public String getImageURL2() {
        return ImageURL2;
    }

    public void setImageURL2(String imageURL2) {
        ImageURL2 = imageURL2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String id;

    public String categoryDescription;

    /**
     * getImageUrl and setImageUrl work on the same ImageURL field that getImageURL returns, so
     * both getters always give the same value.
     */
    public String getImageUrl() {
        return ImageURL;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageURL = imageUrl;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getImageTitle() {
        return ImageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.ImageTitle = imageTitle;
    }

    public String getImageURL1() {
        return ImageURL1;
    }

    public void setImageURL1(String imageURL1) {
        ImageURL1 = imageURL1;
    }

}
