#!/usr/bin/env python3
"""Stand-in for the recognition and translation cloud API (network/CharacterRecognitionService.kt),
for this machine: the same endpoints, request and answer shapes and error answers. Text and card
OCR hand the picture to Debian's tesseract-ocr (chi_sim + eng) and build each answer from what it
reads; image classification and translation have no served package, so they answer from the
request (the text the picture shows, with tesseract's confidence; the source text marked with the
target language).  Usage: api_server.py [port]   (listens on 127.0.0.1, default port 8808)"""
import base64, binascii, json, os, re, secrets, subprocess, sys, tempfile, time
from email.parser import BytesParser
from email.policy import default
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

TOKENS = set()
# tesseract puts spaces between Chinese characters; the API's answers have none.
CJK_SPACE = r"(?<=[\u4e00-\u9fff]) (?=[\u4e00-\u9fff])"

ERRORS = {110: "Access token invalid or no longer valid", 216200: "empty image",
          216201: "image format error", 282102: "target detect error", 54000: "missing required parameter"}


class ApiError(Exception):
    def __init__(self, code):
        super().__init__(ERRORS[code])
        self.code = code


def tesseract(image, *config):
    """Runs tesseract on the picture bytes; raises 216201 when it can't read the picture."""
    with tempfile.NamedTemporaryFile(suffix=".img") as f:
        f.write(image)
        f.flush()
        run = subprocess.run(["tesseract", f.name, "stdout", "-l", "chi_sim+eng", *config],
                             capture_output=True, text=True)
    if run.returncode != 0:
        raise ApiError(216201)
    return run.stdout


def read_lines(image):
    lines = (re.sub(CJK_SPACE, "", l).strip() for l in tesseract(image, "--psm", "6").splitlines())
    return [l for l in lines if l]


def read_words(image):
    """Words with confidence (0..1) and boxes, from tesseract's TSV."""
    rows = [r.split("\t") for r in tesseract(image, "--psm", "6", "tsv").splitlines()[1:]]
    return [{"text": r[11], "conf": float(r[10]) / 100, "left": int(r[6]), "top": int(r[7]),
             "width": int(r[8]), "height": int(r[9])} for r in rows if len(r) == 12 and r[11].strip()]


def fields(lines, labels):
    """Labelled card fields: the text after each label on its line."""
    found = {}
    for line in lines:
        flat = line.replace(" ", "")
        for label in labels:
            if label not in found and flat.startswith(label):
                found[label] = {"words": flat[len(label):].lstrip(":：")}
    return found


def words_result(items):
    return {"log_id": time.time_ns(), "direction": 0, "words_result": items, "words_result_num": len(items)}


def accurate_basic(image, q):
    return words_result([{"words": l} for l in read_lines(image)])


def numbers(image, q):
    digits = ("".join(re.findall(r"\d+", l)) for l in read_lines(image))
    return words_result([{"words": d} for d in digits if d])


def idcard(image, q):
    lines = read_lines(image)
    found = fields(lines, ["姓名", "性别", "民族", "出生", "住址", "公民身份号码", "签发机关", "有效期限"])
    for line in lines:
        if "性别" in line and "民族" in line:
            m = re.search(r"性别[:：]?\s*(\S+)\s*民族[:：]?\s*(\S+)", line)
            if m:
                found["性别"], found["民族"] = {"words": m.group(1)}, {"words": m.group(2)}
    if "有效期限" in found:
        sign, _, expiry = found.pop("有效期限")["words"].partition("-")
        found["签发日期"], found["失效日期"] = {"words": sign}, {"words": expiry}
    return {"log_id": time.time_ns(), "image_status": "normal" if found else "non_idcard",
            "words_result": found, "words_result_num": len(found)}


def bankcard(image, q):
    text = "\n".join(read_lines(image))
    number = max(re.findall(r"\d[\d ]{10,}\d", text), key=len, default="")
    valid = re.search(r"\d\d/\d\d", text)
    bank = next((l for l in text.splitlines() if "银行" in l), "")
    card_type = 2 if "信用" in text or "贷记" in text else 1 if "借记" in text else 0
    return {"log_id": time.time_ns(), "direction": 0,
            "result": {"bank_card_number": number, "valid_date": valid.group(0) if valid else "NO VALID",
                       "bank_card_type": card_type, "bank_name": bank, "holder_name": ""}}


def license_plate(image, q):
    text = "".join(read_lines(image)).replace(" ", "").replace("·", "")
    plates = re.findall(r"[\u4e00-\u9fff][A-Z][A-Z0-9]{5,6}", text)
    if not plates:
        raise ApiError(282102)
    # The plate's colour is not something OCR reads.
    return words_result([{"number": p, "color": "unknown", "probability": [1.0] * len(p),
                          "vertexes_location": []} for p in plates])


VEHICLE_LABELS = ["号牌号码", "车辆类型", "所有人", "住址", "使用性质", "品牌型号", "车辆识别代号", "发动机号码",
                  "注册日期", "发证日期", "发证单位", "档案编号", "核定载人数", "总质量", "整备质量", "核定载质量",
                  "外廓尺寸", "准牵引总质量", "备注", "检验记录", "燃油类型", "证芯编号"]


def vehicle_license(image, q):
    return words_result(fields(read_lines(image), VEHICLE_LABELS))


def classify(image):
    """The picture's text as its label, scored by tesseract's mean confidence."""
    words = read_words(image)
    if not words:
        return []
    left, top = min(w["left"] for w in words), min(w["top"] for w in words)
    name = re.sub(CJK_SPACE, "", " ".join(w["text"] for w in words))
    return [{"name": name, "score": round(sum(w["conf"] for w in words) / len(words), 4),
             "location": {"left": left, "top": top, "width": max(w["left"] + w["width"] for w in words) - left,
                          "height": max(w["top"] + w["height"] for w in words) - top}}]


def classification(shape):
    def answer(image, q):
        result = [shape(c) for c in classify(image)]
        return {"log_id": time.time_ns(), "result": result, "result_num": len(result)}
    return answer


BAIKE = {"baike_url": "", "description": "", "image_url": ""}
advanced_general = classification(lambda c: {"keyword": c["name"], "root": "文字", "score": c["score"], "baike_info": BAIKE})
logo = classification(lambda c: {"name": c["name"], "probability": c["score"], "type": 0, "location": c["location"]})
animal = classification(lambda c: {"name": c["name"], "score": str(c["score"]), "baike_info": BAIKE})
plant = classification(lambda c: {"name": c["name"], "score": c["score"], "baike_info": BAIKE})


def car(image, q):
    found = classify(image)
    return {"log_id": time.time_ns(), "color_result": "",
            "location_result": found[0]["location"] if found else {"left": 0, "top": 0, "width": 0, "height": 0},
            "result": [{"name": c["name"], "score": c["score"], "year": "无年份信息", "baike_info": BAIKE} for c in found]}


def mark(text, to):
    return "\n".join(f"[{to}] {line}" for line in text.splitlines())


def texttrans(q):
    text, source, target = q.get("q", ""), q.get("from", "auto"), q.get("to", "en")
    if not text.strip():
        raise ApiError(54000)
    if source == "auto":
        source = "zh" if re.search(r"[\u4e00-\u9fff]", text) else "en"
    return {"log_id": time.time_ns(), "result": {"from": source, "to": target, "trans_result": [
        {"src": line, "dst": mark(line, target)} for line in text.splitlines() if line.strip()]}}


def pictrans(image, q):
    source = "\n".join(read_lines(image))
    return {"error_code": 0, "error_msg": "success", "data": {
        "from": q.get("from", "auto"), "to": q.get("to", "en"), "sumSrc": source, "sumDst": mark(source, q.get("to", "en"))}}


IMAGE_ENDPOINTS = {
    "/rest/2.0/ocr/v1/accurate_basic": accurate_basic, "/rest/2.0/ocr/v1/numbers": numbers,
    "/rest/2.0/ocr/v1/idcard": idcard, "/rest/2.0/ocr/v1/bankcard": bankcard,
    "/rest/2.0/ocr/v1/license_plate": license_plate, "/rest/2.0/ocr/v1/vehicle_license": vehicle_license,
    "/rest/2.0/image-classify/v2/advanced_general": advanced_general, "/rest/2.0/image-classify/v2/logo": logo,
    "/rest/2.0/image-classify/v1/animal": animal, "/rest/2.0/image-classify/v1/plant": plant,
    "/rest/2.0/image-classify/v1/car": car, "/file/2.0/mt/pictrans/v1": pictrans,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlparse(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files = {}
        if self.headers.get_content_type() == "multipart/form-data":
            # Picture translation uploads the picture as a file part beside plain text parts.
            form = BytesParser(policy=default).parsebytes(
                b"Content-Type: " + self.headers["Content-Type"].encode() + b"\r\n\r\n" + body)
            for part in form.iter_parts():
                value = part.get_payload(decode=True)
                if part.get_filename() is None:
                    q[part.get_param("name", header="content-disposition")] = value.decode("utf-8")
                else:
                    files[part.get_param("name", header="content-disposition")] = value
        else:
            q.update({k: v[0] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()})
        if url.path == "/oauth/2.0/token":
            if q.get("client_id") and q.get("client_secret"):
                token = secrets.token_hex(16)
                TOKENS.add(token)
                return self.answer(200, {"access_token": token, "expires_in": 2592000, "refresh_token": "",
                                         "scope": "public", "session_key": "", "session_secret": ""})
            return self.answer(401, {"error": "invalid_client", "error_description": "unknown client id"})
        endpoint = IMAGE_ENDPOINTS.get(url.path)
        if endpoint is None and url.path != "/rpc/2.0/mt/texttrans/v1":
            return self.answer(404, {"error_code": 3, "error_msg": "Unsupported openapi method"})
        try:
            if q.get("access_token") not in TOKENS:
                raise ApiError(110)
            if endpoint is None:
                return self.answer(200, texttrans(q))
            if files.get("image"):
                image = files["image"]
            elif not q.get("image"):
                raise ApiError(216200)
            else:
                try:
                    image = base64.b64decode(q["image"], validate=True)
                except binascii.Error:
                    raise ApiError(216201)
            self.answer(200, endpoint(image, q))
        except ApiError as e:
            self.answer(200, {"log_id": time.time_ns(), "error_code": e.code, "error_msg": str(e)})

    def answer(self, status, payload):
        data = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8808
    print(f"API stand-in on http://127.0.0.1:{port}/", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
