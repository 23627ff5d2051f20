package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the quiz and crossword game server (the real one is not rebuilt here). It serves
 * GET /QuizId, /Quize?id=N, /CrosswordId and /Crossword?id=N from a data folder holding quiz/N.xml
 * and crossword/N.xml, each stored in the reply's own form. An unknown method or id gets an empty
 * root element.
 */
public class GameServer extends LoopbackServer {
	private final File data;

	public GameServer(int port, File data) throws IOException {
		super(port, "/");
		this.data = data;
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1);
		String id = query(exchange).get("id");
		String reply = "<" + (method.matches("\\w+") ? method : "Reply") + "/>";
		if (method.equals("QuizId")) {
			reply = ids("QuizId", "quiz");
		} else if (method.equals("CrosswordId")) {
			reply = ids("CrosswordId", "crossword");
		} else if ((method.equals("Quize") || method.equals("Crossword")) && id != null && id.matches("\\d+")) {
			File file = new File(data, (method.equals("Quize") ? "quiz" : "crossword") + "/" + id + ".xml");
			if (file.isFile()) {
				reply = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		reply(exchange, reply);
	}

	/** The ids of the files in a data folder, in numeric order. */
	private String ids(String root, String folder) {
		List<Integer> ids = new ArrayList<>();
		File[] files = new File(data, folder).listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.getName().matches("\\d+\\.xml")) {
				ids.add(Integer.valueOf(file.getName().replace(".xml", "")));
			}
		}
		Collections.sort(ids);
		StringBuilder sb = new StringBuilder("<" + root + ">");
		for (int id : ids) {
			sb.append("<id>").append(id).append("</id>");
		}
		return sb.append("</").append(root).append(">").toString();
	}

	/** Runs the stand-in alone: GameServer PORT DATA_FOLDER. */
	public static void main(String[] args) throws IOException {
		int port = new GameServer(Integer.parseInt(args[0]), new File(args[1])).start();
		System.out.println("Game server stand-in on http://localhost:" + port + "/");
	}
}
