/*
 * Plain record for one person's details, built by chained setters after the id is fixed in the
 * constructor; Filter reads its name, last name, city, organization, job and relationship status
 * to match searches.
 */
package ir.eltalia.bonyad_shahid2.models;

public class Shahid {
    /**
     * Starts null like bio, while the other strings default to "", so a record built without
     * setName returns null from getName.
     */
    private String name;
    private String lastName = "";
    private String job = "";
    private String idNumber = "";
    private String relationshipStatus = "";
    private String city = "";
    private String organization = "";
    private String description = "";
    private String will = "";
    /**
     * Fixed by the constructor; no setter exists.
     */
    private int id;
    private String bio;

    public int getId() {
        return id;
    }

    public Shahid(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so the setters chain, for example new Shahid(7).setName(a).setCity(b).
     */
    public Shahid setName(String name) {
        this.name = name;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public Shahid setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getJob() {
        return job;
    }

    public Shahid setJob(String job) {
        this.job = job;
        return this;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public Shahid setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    public Shahid setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Shahid setCity(String city) {
        this.city = city;
        return this;
    }

    public String getOrganization() {
        return organization;
    }

    public Shahid setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Shahid setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getWill() {
        return will;
    }

    public Shahid setWill(String will) {
        this.will = will;
        return this;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Returns void, unlike the other setters, so it must be a separate statement after a chain.
     */
    public void setBio(String bio) {
        this.bio = bio;
    }
}
