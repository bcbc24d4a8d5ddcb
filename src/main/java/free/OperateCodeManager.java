package free;

public class OperateCodeManager {
}
