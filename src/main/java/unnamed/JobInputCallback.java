package unnamed;

public interface JobInputCallback {
    /**
     * @param job 输入的内容
     */
    public void onJobConfirmed(String job);
}
