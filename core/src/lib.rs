//! draneren_core: the native side of com.draneren.app.data.api.RustBridge.
//!
//! JNI by hand through the JNIEnv function table (std only), HTTP/1.1 with JSON bodies to the backend whose
//! base URL comes from the environment variable DRANEREN_API_BASE (e.g. http://127.0.0.1:PORT), and local
//! state (device id and token, search history, skipped version, cached app config) under the data directory
//! that initWithRetry receives. Every request carries the device id in the X-Device-Id header.

use std::ffi::{c_char, c_void, CStr, CString};
use std::fs;
use std::io::{Read, Write};
use std::net::{TcpStream, ToSocketAddrs};
use std::path::PathBuf;
use std::sync::Mutex;
use std::time::{Duration, SystemTime, UNIX_EPOCH};

// Backend paths, written once here. The backend stand-in (stubs/server, com.draneren.stubs.BackendStub)
// mirrors them: change both together.
pub const PATH_REGISTER: &str = "/api/device/register"; // POST device info
pub const PATH_HOME: &str = "/api/home"; // GET
pub const PATH_CATEGORIES: &str = "/api/categories"; // GET
pub const PATH_VIDEOS: &str = "/api/videos"; // GET ?category_id&page&page_size&sort&filter_type&filter_value
pub const PATH_VIDEO_DETAIL: &str = "/api/videos/"; // GET + video id
pub const PATH_SEARCH: &str = "/api/search"; // GET ?keyword&page&page_size
pub const PATH_SEARCH_SUGGESTIONS: &str = "/api/search/suggestions"; // GET
pub const PATH_PLAY: &str = "/api/play/"; // GET + episode id
pub const PATH_FALLBACK: &str = "/api/fallback"; // GET ?episode_id&source_id (the failing playlist pair)
pub const PATH_RANKING: &str = "/api/ranking"; // GET ?type&limit
pub const PATH_ANNOUNCEMENTS: &str = "/api/announcements"; // GET
pub const PATH_CONFIG: &str = "/api/config"; // GET
pub const PATH_FAVORITES: &str = "/api/favorites"; // GET ?page&page_size&status
pub const PATH_FAVORITE_IDS: &str = "/api/favorites/ids"; // GET
pub const PATH_FAVORITE_ADD: &str = "/api/favorites/add"; // POST {video_id}
pub const PATH_FAVORITE_REMOVE: &str = "/api/favorites/remove"; // POST {video_id}
pub const PATH_HISTORY: &str = "/api/history"; // GET ?page&page_size&date
pub const PATH_HISTORY_UPDATE: &str = "/api/history/update"; // POST
pub const PATH_HISTORY_DELETE: &str = "/api/history/delete"; // POST {video_id}
pub const PATH_HISTORY_CLEAR: &str = "/api/history/clear"; // POST
pub const PATH_VERSION: &str = "/api/version"; // GET ?version_code
pub const PATH_REPORT_ACTIVE: &str = "/api/report/active"; // POST
pub const PATH_REPORT_PLAYBACK: &str = "/api/report/playback"; // POST
pub const PATH_REPORT_RESOLUTION: &str = "/api/report/resolution"; // POST
pub const PATH_REPORT_VIDEO: &str = "/api/report/video"; // POST

const REGISTER_ATTEMPTS: u32 = 3;
const SEARCH_HISTORY_LIMIT: usize = 20;

// ---------------------------------------------------------------------------------------------
// JNI

type Env = *mut *const *const c_void;
type JObject = *mut c_void;

const FIND_CLASS: usize = 6;
const THROW_NEW: usize = 14;
const NEW_STRING_UTF: usize = 167;
const GET_STRING_UTF_CHARS: usize = 169;
const RELEASE_STRING_UTF_CHARS: usize = 170;

unsafe fn function(env: Env, index: usize) -> *const c_void {
    *(*env).add(index)
}

/// A Java string as Rust text; null gives "".
unsafe fn text(env: Env, value: JObject) -> String {
    if value.is_null() {
        return String::new();
    }
    let get: extern "system" fn(Env, JObject, *mut u8) -> *const c_char =
        std::mem::transmute(function(env, GET_STRING_UTF_CHARS));
    let release: extern "system" fn(Env, JObject, *const c_char) =
        std::mem::transmute(function(env, RELEASE_STRING_UTF_CHARS));
    let chars = get(env, value, std::ptr::null_mut());
    if chars.is_null() {
        return String::new();
    }
    let decoded = from_modified_utf8(CStr::from_ptr(chars).to_bytes());
    release(env, value, chars);
    decoded
}

unsafe fn new_string(env: Env, value: &str) -> JObject {
    let mut bytes = to_modified_utf8(value);
    bytes.push(0);
    let new: extern "system" fn(Env, *const c_char) -> JObject = std::mem::transmute(function(env, NEW_STRING_UTF));
    new(env, bytes.as_ptr() as *const c_char)
}

unsafe fn throw(env: Env, fail: &Fail) {
    let (class, message) = match fail {
        Fail::Io(m) => ("java/io/IOException", m),
        Fail::Other(m) => ("java/lang/RuntimeException", m),
    };
    let find: extern "system" fn(Env, *const c_char) -> JObject = std::mem::transmute(function(env, FIND_CLASS));
    let throw_new: extern "system" fn(Env, JObject, *const c_char) -> i32 =
        std::mem::transmute(function(env, THROW_NEW));
    let class_name = CString::new(class).unwrap();
    let class = find(env, class_name.as_ptr());
    if class.is_null() {
        return; // FindClass has already thrown
    }
    let mut bytes = to_modified_utf8(message);
    bytes.push(0);
    throw_new(env, class, bytes.as_ptr() as *const c_char);
}

/// JNI's modified UTF-8: UTF-16 units each encoded alone, NUL as C0 80.
fn to_modified_utf8(value: &str) -> Vec<u8> {
    let mut out = Vec::with_capacity(value.len());
    for unit in value.encode_utf16() {
        match unit {
            0x01..=0x7f => out.push(unit as u8),
            0x00 | 0x80..=0x7ff => {
                out.push(0xc0 | (unit >> 6) as u8);
                out.push(0x80 | (unit & 0x3f) as u8);
            }
            _ => {
                out.push(0xe0 | (unit >> 12) as u8);
                out.push(0x80 | ((unit >> 6) & 0x3f) as u8);
                out.push(0x80 | (unit & 0x3f) as u8);
            }
        }
    }
    out
}

fn from_modified_utf8(bytes: &[u8]) -> String {
    let mut units = Vec::with_capacity(bytes.len());
    let mut i = 0;
    while i < bytes.len() {
        let b = bytes[i] as u16;
        if b < 0x80 {
            units.push(b);
            i += 1;
        } else if b & 0xe0 == 0xc0 && i + 1 < bytes.len() {
            units.push(((b & 0x1f) << 6) | (bytes[i + 1] as u16 & 0x3f));
            i += 2;
        } else if b & 0xf0 == 0xe0 && i + 2 < bytes.len() {
            units.push(((b & 0x0f) << 12) | ((bytes[i + 1] as u16 & 0x3f) << 6) | (bytes[i + 2] as u16 & 0x3f));
            i += 3;
        } else {
            units.push(0xfffd);
            i += 1;
        }
    }
    String::from_utf16_lossy(&units)
}

/// What a native hands back to Java, and what it returns after throwing.
pub trait Out {
    type Java;
    fn into_java(self, env: Env) -> Self::Java;
    fn failed() -> Self::Java;
}

impl Out for String {
    type Java = JObject;
    fn into_java(self, env: Env) -> JObject {
        unsafe { new_string(env, &self) }
    }
    fn failed() -> JObject {
        std::ptr::null_mut()
    }
}

impl Out for () {
    type Java = ();
    fn into_java(self, _env: Env) {}
    fn failed() {}
}

impl Out for i32 {
    type Java = i32;
    fn into_java(self, _env: Env) -> i32 {
        self
    }
    fn failed() -> i32 {
        0
    }
}

/// One exported Java_com_draneren_app_data_api_RustBridge_<name> per native; a failure becomes a Java exception.
macro_rules! native {
    (fn $name:ident($env:ident $(, $arg:ident : $t:ty)*) -> $ret:ty $body:block) => {
        #[allow(non_snake_case)]
        #[export_name = concat!("Java_com_draneren_app_data_api_RustBridge_", stringify!($name))]
        pub unsafe extern "system" fn $name($env: Env, _this: JObject $(, $arg: $t)*) -> <$ret as Out>::Java {
            let result: Result<$ret, Fail> = std::panic::catch_unwind(std::panic::AssertUnwindSafe(|| $body))
                .unwrap_or_else(|_| Err(Fail::Other(concat!("draneren_core panicked in ", stringify!($name)).into())));
            match result {
                Ok(value) => value.into_java($env),
                Err(fail) => {
                    throw($env, &fail);
                    <$ret as Out>::failed()
                }
            }
        }
    };
}

// ---------------------------------------------------------------------------------------------
// Failures, JSON text, local state

enum Fail {
    Io(String),
    Other(String),
}

fn io_fail(context: &str, error: std::io::Error) -> Fail {
    Fail::Io(format!("{}: {}", context, error))
}

/// A JSON string literal.
fn q(value: &str) -> String {
    let mut out = String::with_capacity(value.len() + 2);
    out.push('"');
    for c in value.chars() {
        match c {
            '"' => out.push_str("\\\""),
            '\\' => out.push_str("\\\\"),
            '\n' => out.push_str("\\n"),
            '\r' => out.push_str("\\r"),
            '\t' => out.push_str("\\t"),
            c if (c as u32) < 0x20 => out.push_str(&format!("\\u{:04x}", c as u32)),
            c => out.push(c),
        }
    }
    out.push('"');
    out
}

/// Embeds text that looks like a JSON object or array as is, anything else as a JSON string.
fn raw_or_string(value: &str) -> String {
    let trimmed = value.trim();
    if (trimmed.starts_with('{') && trimmed.ends_with('}')) || (trimmed.starts_with('[') && trimmed.ends_with(']')) {
        trimmed.to_string()
    } else {
        q(value)
    }
}

/// The string value of the first "key" in a JSON text (enough for the token of the register answer).
fn string_field(json: &str, key: &str) -> Option<String> {
    let start = json.find(&q(key))? + key.len() + 2;
    let rest = json[start..].trim_start().strip_prefix(':')?.trim_start().strip_prefix('"')?;
    let mut out = String::new();
    let mut chars = rest.chars();
    while let Some(c) = chars.next() {
        match c {
            '"' => return Some(out),
            '\\' => match chars.next()? {
                'n' => out.push('\n'),
                't' => out.push('\t'),
                'r' => out.push('\r'),
                other => out.push(other),
            },
            c => out.push(c),
        }
    }
    None
}

struct State {
    dir: PathBuf,
    device_id: String,
    token: String,
}

static STATE: Mutex<Option<State>> = Mutex::new(None);

/// The folder of the core's files: <data dir>/draneren_core once initWithRetry ran, else under
/// DRANEREN_DATA_DIR or the temp folder.
fn state_dir() -> PathBuf {
    if let Some(state) = STATE.lock().unwrap().as_ref() {
        return state.dir.clone();
    }
    std::env::var("DRANEREN_DATA_DIR").map(PathBuf::from).unwrap_or_else(|_| std::env::temp_dir()).join("draneren_core")
}

fn identity() -> (String, String) {
    match STATE.lock().unwrap().as_ref() {
        Some(state) => (state.device_id.clone(), state.token.clone()),
        None => (String::new(), String::new()),
    }
}

fn read_local(name: &str) -> Option<String> {
    fs::read_to_string(state_dir().join(name)).ok()
}

fn write_local(name: &str, value: &str) -> Result<(), Fail> {
    let dir = state_dir();
    fs::create_dir_all(&dir).map_err(|e| io_fail("create data dir", e))?;
    fs::write(dir.join(name), value).map_err(|e| io_fail(name, e))
}

fn search_history() -> Vec<String> {
    read_local("search_history").unwrap_or_default().lines().filter(|l| !l.is_empty()).map(String::from).collect()
}

fn new_device_id() -> String {
    let nanos = SystemTime::now().duration_since(UNIX_EPOCH).map(|d| d.as_nanos()).unwrap_or(0);
    format!("dev-{:x}{:x}", nanos, std::process::id())
}

// ---------------------------------------------------------------------------------------------
// HTTP/1.1

fn encode(value: &str) -> String {
    let mut out = String::new();
    for b in value.bytes() {
        match b {
            b'A'..=b'Z' | b'a'..=b'z' | b'0'..=b'9' | b'-' | b'_' | b'.' | b'~' => out.push(b as char),
            _ => out.push_str(&format!("%{:02X}", b)),
        }
    }
    out
}

fn header_safe(value: &str) -> String {
    value.chars().filter(|c| !c.is_control()).collect()
}

fn get(path: &str, query: &[(&str, String)]) -> Result<String, Fail> {
    request("GET", path, query, None)
}

fn post(path: &str, body: String) -> Result<String, Fail> {
    request("POST", path, &[], Some(body))
}

/// Sends one request and returns the response body; a refused connection or a status >= 400 fails.
fn request(method: &str, path: &str, query: &[(&str, String)], body: Option<String>) -> Result<String, Fail> {
    let base = std::env::var("DRANEREN_API_BASE")
        .map_err(|_| Fail::Other("DRANEREN_API_BASE is not set".into()))?;
    let rest = base
        .trim()
        .strip_prefix("http://")
        .ok_or_else(|| Fail::Other(format!("DRANEREN_API_BASE must be an http:// URL: {}", base)))?;
    let (authority, prefix) = match rest.find('/') {
        Some(i) => (&rest[..i], rest[i..].trim_end_matches('/')),
        None => (rest, ""),
    };
    let address = if authority.contains(':') { authority.to_string() } else { format!("{}:80", authority) };
    let mut target = format!("{}{}", prefix, path);
    for (i, (key, value)) in query.iter().enumerate() {
        target.push(if i == 0 { '?' } else { '&' });
        target.push_str(&format!("{}={}", key, encode(value)));
    }

    let addresses = address.to_socket_addrs().map_err(|e| io_fail(&address, e))?;
    let mut stream = None;
    let mut last_error = None;
    for candidate in addresses {
        match TcpStream::connect_timeout(&candidate, Duration::from_secs(5)) {
            Ok(s) => {
                stream = Some(s);
                break;
            }
            Err(e) => last_error = Some(e),
        }
    }
    let mut stream = match stream {
        Some(s) => s,
        None => {
            let error = last_error.unwrap_or_else(|| std::io::Error::new(std::io::ErrorKind::NotFound, "no address"));
            return Err(io_fail(&format!("connect {}", address), error));
        }
    };
    stream.set_read_timeout(Some(Duration::from_secs(20))).ok();
    stream.set_write_timeout(Some(Duration::from_secs(20))).ok();

    let (device_id, token) = identity();
    let body = body.unwrap_or_default();
    let head = format!(
        "{} {} HTTP/1.1\r\nHost: {}\r\nUser-Agent: draneren_core/1.0\r\nAccept: application/json\r\n\
         Connection: close\r\nX-Device-Id: {}\r\nAuthorization: Bearer {}\r\n\
         Content-Type: application/json; charset=utf-8\r\nContent-Length: {}\r\n\r\n",
        method,
        target,
        authority,
        header_safe(&device_id),
        header_safe(&token),
        body.len()
    );
    stream.write_all(head.as_bytes()).and_then(|_| stream.write_all(body.as_bytes())).map_err(|e| io_fail(path, e))?;
    let mut raw = Vec::new();
    stream.read_to_end(&mut raw).map_err(|e| io_fail(path, e))?;

    let split = raw
        .windows(4)
        .position(|w| w == b"\r\n\r\n")
        .ok_or_else(|| Fail::Io(format!("{}: malformed HTTP response", path)))?;
    let head = String::from_utf8_lossy(&raw[..split]).to_string();
    let mut content = raw[split + 4..].to_vec();
    let mut lines = head.lines();
    let status: u32 = lines
        .next()
        .and_then(|l| l.split_whitespace().nth(1))
        .and_then(|s| s.parse().ok())
        .ok_or_else(|| Fail::Io(format!("{}: malformed status line", path)))?;
    for line in lines {
        let (name, value) = match line.split_once(':') {
            Some(pair) => pair,
            None => continue,
        };
        let name = name.trim().to_ascii_lowercase();
        if name == "transfer-encoding" && value.to_ascii_lowercase().contains("chunked") {
            content = dechunk(&content);
        } else if name == "content-length" {
            if let Ok(length) = value.trim().parse::<usize>() {
                content.truncate(length);
            }
        }
    }
    let text = String::from_utf8_lossy(&content).to_string();
    if status >= 400 {
        return Err(Fail::Io(format!("HTTP {} for {} {}: {}", status, method, path, text)));
    }
    Ok(text)
}

fn dechunk(data: &[u8]) -> Vec<u8> {
    let mut out = Vec::new();
    let mut i = 0;
    while let Some(end) = data[i..].windows(2).position(|w| w == b"\r\n") {
        let size_text = String::from_utf8_lossy(&data[i..i + end]).to_string();
        let size = usize::from_str_radix(size_text.split(';').next().unwrap_or("").trim(), 16).unwrap_or(0);
        i += end + 2;
        if size == 0 || i + size > data.len() {
            break;
        }
        out.extend_from_slice(&data[i..i + size]);
        i += size + 2;
        if i >= data.len() {
            break;
        }
    }
    out
}

// ---------------------------------------------------------------------------------------------
// Natives (RustBridge.java)

native!(fn initWithRetry(env, data_dir: JObject, device_id: JObject, platform: JObject, app_version: JObject,
        package_name: JObject, debug: u8, device_info_json: JObject, extra: JObject) -> String {
    let data_dir = text(env, data_dir);
    let dir = if data_dir.is_empty() { state_dir() } else { PathBuf::from(data_dir).join("draneren_core") };
    fs::create_dir_all(&dir).map_err(|e| io_fail("create data dir", e))?;
    let given = text(env, device_id);
    let stored = fs::read_to_string(dir.join("device_id")).unwrap_or_default();
    let device_id = if !given.trim().is_empty() {
        given.trim().to_string()
    } else if !stored.trim().is_empty() {
        stored.trim().to_string()
    } else {
        new_device_id()
    };
    let token = fs::read_to_string(dir.join("token")).unwrap_or_default().trim().to_string();
    *STATE.lock().unwrap() = Some(State { dir, device_id: device_id.clone(), token });
    write_local("device_id", &device_id)?;

    let body = format!(
        "{{\"device_id\":{},\"platform\":{},\"app_version\":{},\"package_name\":{},\"debug\":{},\"device_info\":{},\"extra\":{}}}",
        q(&device_id), q(&text(env, platform)), q(&text(env, app_version)), q(&text(env, package_name)),
        debug != 0, raw_or_string(&text(env, device_info_json)), q(&text(env, extra))
    );
    let mut last = String::new();
    for attempt in 1..=REGISTER_ATTEMPTS {
        match post(PATH_REGISTER, body.clone()) {
            Ok(answer) => {
                keep_token(&answer)?;
                return Ok(String::new());
            }
            Err(Fail::Io(m)) | Err(Fail::Other(m)) => last = m,
        }
        if attempt < REGISTER_ATTEMPTS {
            std::thread::sleep(Duration::from_millis(200 * attempt as u64));
        }
    }
    Ok(format!("device registration failed after {} attempts: {}", REGISTER_ATTEMPTS, last))
});

fn keep_token(answer: &str) -> Result<(), Fail> {
    if let Some(token) = string_field(answer, "token") {
        write_local("token", &token)?;
        if let Some(state) = STATE.lock().unwrap().as_mut() {
            state.token = token;
        }
    }
    Ok(())
}

native!(fn registerDevice(env, device_info_json: JObject) -> String {
    let (device_id, _) = identity();
    let answer = post(PATH_REGISTER, format!("{{\"device_id\":{},\"device_info\":{}}}",
        q(&device_id), raw_or_string(&text(env, device_info_json))))?;
    keep_token(&answer)?;
    Ok(answer)
});

native!(fn getHomeData(env) -> String { get(PATH_HOME, &[]) });

native!(fn getCategories(env) -> String { get(PATH_CATEGORIES, &[]) });

native!(fn getVideos(env, category_id: i32, page: i32, page_size: i32, sort: JObject, filter_type: i32,
        filter_value: JObject) -> String {
    get(PATH_VIDEOS, &[("category_id", category_id.to_string()), ("page", page.to_string()),
        ("page_size", page_size.to_string()), ("sort", text(env, sort)), ("filter_type", filter_type.to_string()),
        ("filter_value", text(env, filter_value))])
});

native!(fn searchVideos(env, keyword: JObject, page: i32, page_size: i32) -> String {
    get(PATH_SEARCH, &[("keyword", text(env, keyword)), ("page", page.to_string()), ("page_size", page_size.to_string())])
});

native!(fn getSearchSuggestions(env) -> String { get(PATH_SEARCH_SUGGESTIONS, &[]) });

native!(fn getVideoDetail(env, video_id: i32) -> String { get(&format!("{}{}", PATH_VIDEO_DETAIL, video_id), &[]) });

native!(fn resolvePlay(env, episode_id: i32) -> String { get(&format!("{}{}", PATH_PLAY, episode_id), &[]) });

native!(fn resolveFallback(env, episode_id: i32, source_id: i32) -> String {
    get(PATH_FALLBACK, &[("episode_id", episode_id.to_string()), ("source_id", source_id.to_string())])
});

native!(fn getRanking(env, kind: JObject, limit: i32) -> String {
    get(PATH_RANKING, &[("type", text(env, kind)), ("limit", limit.to_string())])
});

native!(fn getAnnouncements(env) -> String { get(PATH_ANNOUNCEMENTS, &[]) });

// The last config the backend gave is kept and answers while the backend cannot be reached.
native!(fn getAppConfigAndCache(env) -> String {
    match get(PATH_CONFIG, &[]) {
        Ok(config) => {
            write_local("app_config.json", &config)?;
            Ok(config)
        }
        Err(fail) => read_local("app_config.json").ok_or(fail),
    }
});

native!(fn getFavorites(env, page: i32, page_size: i32, status: JObject) -> String {
    get(PATH_FAVORITES, &[("page", page.to_string()), ("page_size", page_size.to_string()), ("status", text(env, status))])
});

native!(fn getFavoriteIds(env) -> String { get(PATH_FAVORITE_IDS, &[]) });

native!(fn addFavorite(env, video_id: i32) -> String { post(PATH_FAVORITE_ADD, format!("{{\"video_id\":{}}}", video_id)) });

native!(fn removeFavorite(env, video_id: i32) -> String {
    post(PATH_FAVORITE_REMOVE, format!("{{\"video_id\":{}}}", video_id))
});

native!(fn getHistory(env, page: i32, page_size: i32, date: JObject) -> String {
    get(PATH_HISTORY, &[("page", page.to_string()), ("page_size", page_size.to_string()), ("date", text(env, date))])
});

native!(fn updateHistory(env, video_id: i32, episode: i32, position: i32, duration: i32, speed: i32, completed: i32) -> String {
    post(PATH_HISTORY_UPDATE, format!(
        "{{\"video_id\":{},\"episode\":{},\"position\":{},\"duration\":{},\"speed\":{},\"completed\":{}}}",
        video_id, episode, position, duration, speed, completed))
});

native!(fn deleteHistory(env, video_id: i32) -> String {
    post(PATH_HISTORY_DELETE, format!("{{\"video_id\":{}}}", video_id))
});

native!(fn clearHistory(env) -> String { post(PATH_HISTORY_CLEAR, "{}".to_string()) });

native!(fn checkVersion(env, current_version_code: i32) -> String {
    get(PATH_VERSION, &[("version_code", current_version_code.to_string()), ("platform", "android".to_string())])
});

native!(fn reportActive(env, user_id: i32, silent: u8) -> String {
    post(PATH_REPORT_ACTIVE, format!("{{\"user_id\":{},\"silent\":{}}}", user_id, silent != 0))
});

native!(fn reportPlayback(env, position_ms: i64, duration_ms: i64, session_id: JObject, video_id: i32, detail: JObject,
        status: i32) -> String {
    post(PATH_REPORT_PLAYBACK, format!(
        "{{\"position_ms\":{},\"duration_ms\":{},\"session_id\":{},\"video_id\":{},\"detail\":{},\"status\":{}}}",
        position_ms, duration_ms, q(&text(env, session_id)), video_id, q(&text(env, detail)), status))
});

native!(fn reportResolution(env, width: i32, height: i32) -> String {
    post(PATH_REPORT_RESOLUTION, format!("{{\"width\":{},\"height\":{}}}", width, height))
});

native!(fn reportVideo(env, video_id: i32, reason: JObject, detail: JObject) -> String {
    post(PATH_REPORT_VIDEO, format!("{{\"video_id\":{},\"reason\":{},\"detail\":{}}}",
        video_id, q(&text(env, reason)), q(&text(env, detail))))
});

// Local state: search history (newest first, no repeats), skipped version.

native!(fn addSearchKeyword(env, keyword: JObject) -> () {
    let keyword: String = text(env, keyword).replace(['\r', '\n'], " ").trim().to_string();
    if keyword.is_empty() {
        return Ok(());
    }
    let mut history = search_history();
    history.retain(|k| *k != keyword);
    history.insert(0, keyword);
    history.truncate(SEARCH_HISTORY_LIMIT);
    write_local("search_history", &history.join("\n"))
});

native!(fn getSearchHistory(env) -> String {
    let items: Vec<String> = search_history().iter().map(|k| q(k)).collect();
    Ok(format!("[{}]", items.join(",")))
});

native!(fn clearSearchHistory(env) -> () { write_local("search_history", "") });

native!(fn setSkippedVersion(env, version: i32) -> () { write_local("skipped_version", &version.to_string()) });

native!(fn getSkippedVersion(env) -> i32 {
    Ok(read_local("skipped_version").and_then(|v| v.trim().parse().ok()).unwrap_or(0))
});
